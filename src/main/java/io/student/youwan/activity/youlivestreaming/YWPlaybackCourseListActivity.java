/*
 * Activity shell for the playback course list screen. It supplies the
 * activity_yw_playback_course_list layout, and its binder fills the fields. initView and initData
 * are empty, so none of the bound views is given data, an adapter or listeners in this class.
 */
package io.student.youwan.activity.youlivestreaming;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.youadapter.ywlive.YWPlaybackCourseListAdapter;

public class YWPlaybackCourseListActivity extends BaseActivity {
    private YWPlaybackCourseListAdapter playbackCourseListAdapter;
    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    /**
     * These five fields use the same ids as the empty and error panel in YWWrongActivity (img_net,
     * text_one, text_two, retry, net_lin).
     */
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_playback_course_list;
    }
}
