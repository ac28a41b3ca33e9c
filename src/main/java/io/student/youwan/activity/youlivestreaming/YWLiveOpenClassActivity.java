/*
 * Hosts two fragments in the rank_main container behind a two-tab header. initData shows the
 * open-class fragment first. Tapping tv_zhaosheng or tv_xiaozu restyles both tabs and passes the
 * matching fragment to ActivityUtils.addOrShowFragmentToActivity. Both fragments are created once
 * in the constructor, so every tab switch reuses the same two instances.
 */
package io.student.youwan.activity.youlivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.ywliveopen.YWLookBackFragment;
import io.student.youwan.fragment.ywliveopen.YWOpenClassFragment;
import io.student.youwan.util.ActivityUtils;

public class YWLiveOpenClassActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    YWOpenClassFragment openClassFragment;
    YWLookBackFragment lookBackFragment;
    /**
     * Builds both fragments before the activity is attached, so they exist before initData and any
     * click uses them.
     */
    public YWLiveOpenClassActivity() {
        openClassFragment = new YWOpenClassFragment();
        lookBackFragment =new YWLookBackFragment();
    }

    @Override
    protected void initData() {
        // Only the fragment is shown here, and tab styling is left as the layout defines it.
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                openClassFragment, R.id.rank_main);
    }

    @Override
    protected void initView() {

    }



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_live_open_class;
    }

    @OnClick({R.id.iv_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zhaosheng:
                // The tapped tab gets the "common" shape and dataApp text color, while the other
                // tab gets the "select" shape and use_gray. For example, tapping tv_zhaosheng
                // gives it shape_rank_common_left.
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));

                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        openClassFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                // Mirrors the branch above with sides swapped: tv_xiaozu gets
                // shape_rank_common_right and dataApp, and tv_zhaosheng gets
                // shape_rank_select_left and use_gray.
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));

                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        lookBackFragment, R.id.rank_main);
                break;
        }
    }
}
