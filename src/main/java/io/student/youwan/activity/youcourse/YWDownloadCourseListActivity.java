/*
 * Lists the downloaded videos that belong to one subject and lets the user select and delete them.
 * initView reads the title and id from the launching intent. refreshData runs on every onResume;
 * it filters the shared downloaded list by subject id and hands the result to one adapter, which
 * is created once and refilled afterwards. The toolbar button's text doubles as the edit-mode
 * state, and onViewClicked switches the bottom bar's select-all and delete labels in step with the
 * adapter's selection calls.
 */
package io.student.youwan.activity.youcourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.youadapter.ywcourse.YouWanNewDownloadCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class YWDownloadCourseListActivity extends BaseActivity {


    /**
     * Points at the same list object that DownloadController.downloadedList held when this class
     * was initialized, so refreshData filters the controller's entries directly; assigning a list
     * reference does not copy it.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;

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
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    private YouWanNewDownloadCourseListAdapter  youWanNewDownloadCourseListAdapter;
    private Intent intent;
    private String courseTitle;
    private String courseIds;
    private List<String> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_download_course_list;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        courseTitle = intent.getStringExtra("courseTitle");
        // This is the subject id compared in refreshData; it must be non-null by the first
        // onResume, since equals is called on it.
        courseIds = intent.getStringExtra("courseId");
        toolbarTitles.setText(courseTitle);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }
    /**
     * Builds a new list on each call rather than editing the adapter's old one. Example: with
     * three downloads whose subject ids are A, B, A and courseIds equal to A, the first and third
     * DownloadInfo objects are kept, in their original order.
     */
    public void refreshData() {
        List<DownloadInfo> downloadInfos = new ArrayList<>();
        Log.e("tag", "refreshData: " + downloadInfos.size());
        for (int i = 0; i < downloadedInfos.size(); i++) {
            DownloadWrapper wrapper = downloadedInfos.get(i);
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            String subject = downloadInfo.getSubject();//课程分类
            String course_id = downloadInfo.getCourseId();//课程id
            // courseIds holds the subject id the subject row sends, so a download whose subject
            // id is null simply does not match.
            if (courseIds.equals(downloadInfo.getSubjectId())) {
                downloadInfos.add(downloadInfo);
                Log.e("tag", "refreshData: " + courseIds + "===" + course_id);
            }
        }
        // The first call creates the adapter and attaches it with a vertical LinearLayoutManager,
        // passing it the toolbar button and the bottom bar's views along with the data. Later
        // calls, such as on returning to the screen, only pass the new list through setData.
        if (youWanNewDownloadCourseListAdapter == null) {
            youWanNewDownloadCourseListAdapter = new YouWanNewDownloadCourseListAdapter(downloadInfos,this,toolbarRightTest,collectCourseListRlText,collectCourseListRlAlltext,collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(youWanNewDownloadCourseListAdapter);
        } else {
            youWanNewDownloadCourseListAdapter.setData(downloadInfos);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void initData() {
        // The downloaded list is filtered locally and never paged, so load-more is turned off and
        // the footer is put in its no-more-data state.
        collectCourseListRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();

    }



    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Edit mode is read from the label itself: 编辑 (edit) turns it on and 取消 (cancel)
                // turns it off; any other text leaves everything unchanged.
                String text = toolbarRightTest.getText().toString();
                if (text.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (youWanNewDownloadCourseListAdapter != null) {
                        youWanNewDownloadCourseListAdapter.setGuan(true);
                    }
                } else if (text.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (youWanNewDownloadCourseListAdapter != null) {
                        // Clears any selection first, then calls setGuan with false, the same call
                        // that received true on entering edit mode.
                        youWanNewDownloadCourseListAdapter.unSelectAll();
                        youWanNewDownloadCourseListAdapter.setGuan(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                // Toggles between select-all and deselect-all based on this label. Example:
                // selecting all of four items makes getchecked return 4, so the delete label reads
                // 删除(4), takes the deep colour and becomes clickable. Deselecting restores 删除 and
                // the thin colour and disables the label.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (youWanNewDownloadCourseListAdapter != null) {
                        youWanNewDownloadCourseListAdapter.selectAll();
                        int checked = youWanNewDownloadCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + checked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (youWanNewDownloadCourseListAdapter != null) {
                        youWanNewDownloadCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (youWanNewDownloadCourseListAdapter != null) {
                    // Deletion itself is left to the adapter. When the count it returns is 0, the
                    // empty-state layout alreadyDownloadRl is shown, and no code in this class
                    // hides it again.
                    int deletingData = youWanNewDownloadCourseListAdapter.deletingData();

                    if(deletingData==0){
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.already_download_empty_btn:
                // Opens HomeActivity with the int extra tab set to 2, then finishes this screen so
                // that Back does not return to it.
                Intent intent=new Intent(this, HomeActivity.class);
                intent.putExtra("tab",2);
                startActivity(intent);
                finish();
                break;
        }
    }

}
