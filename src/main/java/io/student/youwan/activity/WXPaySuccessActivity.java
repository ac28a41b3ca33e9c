/*
 * Shows a payment-success screen with a success title. Tapping either the back view or the success
 * view opens HomeActivity and closes this screen.
 */
package io.student.youwan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.base.BaseActivity;

public class WXPaySuccessActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.success)
    TextView success;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpay_success;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("支付成功");
    }

    @Override
    protected void initData() {

    }

    /**
     * Both ids share one case body through fall-through, so back and success behave the same, and
     * any other id does nothing. Calling finish after starting HomeActivity removes this screen
     * from the back stack, so pressing back from home does not return here.
     */
    @OnClick({R.id.im_back, R.id.success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
            case R.id.success:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }
}
