/*
 * Shows the videos already downloaded through DownloadController, grouped into courses with
 * per-subject counts, or an empty-state panel when nothing is left to show. getData drives
 * everything: it first deletes downloads that have no subject, including their file on disk. It
 * then builds ProId, course and subject entries from the shared downloaded list and removes
 * duplicates in several passes before handing the final course list to a new
 * YouNewAlreadyDownloadAdapter. It runs when the page becomes visible, on resume and after a
 * pull-to-refresh. While resumed the fragment is registered as a DownloadController observer, and
 * each update redraws the current adapter on the UI thread.
 */
package io.student.youwan.fragment.ywcourse;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.activity.youcourse.YWDownloadCourseListActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.youadapter.ywcourse.YouNewAlreadyDownloadAdapter;
import io.student.youwan.youadapter.ywcourse.YouNewAlreadyDownloadTwoAdapter;
import io.student.youwan.youbean.newyouwancourse.YWDownLoadInfo;
import io.student.youwan.youbean.newyouwancourse.YWDownLoadInfo.CourseBeanList;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class YWAlreadyDownloadFragment extends BaseFragment implements DownloadController.Observer {

    /**
     * Reference to the list object DownloadController.downloadedList pointed at when this class
     * was initialized; every grouping pass in getData reads from it, so changes the controller
     * makes to that same list show up on the next rebuild.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;

    @BindView(R.id.already_download_recycler_view)
    RecyclerView alreadyDownloadRecyclerView;

    @BindView(R.id.already_download_foot)
    ClassicsFooter alreadyDownloadFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.already_download_framelayout)
    FrameLayout alreadyDownloadFramelayout;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    private List<String> list;
    private List<YWDownLoadInfo> subjectListData;
    /**
     * Replaced with a fresh instance on every getData call that finds courses; update and onResume
     * only notify whichever instance is current.
     */
    private YouNewAlreadyDownloadAdapter newAlreadyDownloadAdapter;
    /**
     * Captured in initView; update drops notifications while it is still null.
     */
    private FragmentActivity activity;
    private YouNewAlreadyDownloadTwoAdapter newAlreadyDownloadTwoAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_already_download;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getData();
        }
    }

    public void getData() {
        List<YWDownLoadInfo> newCourseDetail = new ArrayList<>();
        // setUserVisibleHint can arrive before the layout is bound, so the rebuild is skipped
        // until the views exist.
        if (alreadyDownloadFramelayout == null) {
            return;
        }
        if (null != downloadedInfos) {
            if (downloadedInfos.size() > 0) {
                alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                alreadyDownloadRl.setVisibility(View.GONE);
                //删除没有科目的已下载视频
                ListIterator<DownloadWrapper> iterator = new ArrayList<>(downloadedInfos).listIterator();
                while (iterator.hasNext()) {
                    DownloadWrapper downloadedWapper = iterator.next();
                    DownloadInfo downloadInfo = downloadedWapper.getDownloadInfo();
                    String subject = downloadInfo.getSubject();
                    // TextUtils.isEmpty already covers null; an entry whose subject is null or
                    // empty is dropped through the controller, and its video file, named title
                    // plus format inside the download directory, is deleted if present.
                    if (subject == null || TextUtils.isEmpty(subject)) {
                        DownloadController.deleteDownloadedWapper(downloadedWapper);
                        String path = MultiUtils.createDownloadPath();
                        File dir = new File(path, downloadInfo.getTitle() + downloadInfo.getFormat());
                        if (dir.exists()) {
                            Log.e("删除已下载", "删除已下载视频成功：" + dir.getAbsolutePath());
                            dir.delete();
                        }
                        iterator.remove();
                    }
                }

                // 从新获取已下载
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    DownloadInfo downloadInfo = downloadedInfos.get(i).getDownloadInfo();
                    String ProTitle = downloadInfo.getProTitle();
                    String ProId = downloadInfo.getProId();
                    String CourseId = downloadInfo.getCourseId();
                    YWDownLoadInfo ywDownLoadInfo = new YWDownLoadInfo();
                    ywDownLoadInfo.setCourseId(CourseId);
                    ywDownLoadInfo.setProId(ProId);
                    ywDownLoadInfo.setProTitle(ProTitle);
                    newCourseDetail.add(ywDownLoadInfo);
                }

                // For every download this pass builds one course entry and one subject entry; both
                // lists are deduplicated further down.
                List<CourseBeanList> courseDetailBeanLists = new ArrayList<>();
                List<CourseBeanList.SubjectListData> subjectListDatas = new ArrayList<>();
                List<DownloadInfo> downloadInfos = new ArrayList<>();
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    CourseBeanList.SubjectListData subjectListData = new CourseBeanList.SubjectListData();
                    CourseBeanList courseBeanList = new CourseBeanList();
                    DownloadInfo downloadInfo = downloadedInfos.get(i).getDownloadInfo();
                    String CourseId = downloadInfo.getCourseId();
                    String Course = downloadInfo.getCourse();
                    String ProId = downloadInfo.getProId();
                    String SubjectId = downloadInfo.getSubjectId();
                    String Subject = downloadInfo.getSubject();
                    String StuId = downloadInfo.getStuId();
                    courseBeanList.setCourseId(CourseId);
                    courseBeanList.setCourseTitle(Course);
                    courseBeanList.setProId(ProId);
                    courseBeanList.setStuId(StuId);
                    courseBeanList.setSubjectId(SubjectId);
                    courseDetailBeanLists.add(courseBeanList);
                    //添加科目
                    subjectListData.setSubjecttitle(Subject);
                    // Every subject entry receives the same downloadInfos list, which ends up
                    // holding all downloads; the counting pass below replaces it with a
                    // per-subject list for subjects with a non-empty id.
                    downloadInfos.add(downloadInfo);
                    subjectListData.setDownloadInfos(downloadInfos);
                    subjectListData.setSubjectId(SubjectId);
                    subjectListData.setCourseTitle(Course);
                    subjectListDatas.add(subjectListData);
                }


                //去掉科目中的重复
                Set<String> set = new HashSet<String>();
                List<CourseBeanList.SubjectListData> subjectList = new ArrayList<CourseBeanList.SubjectListData>();
                for (CourseBeanList.SubjectListData subjectListData : subjectListDatas) {
                    if (set.add(subjectListData.getSubjectId())) {
                        subjectList.add(subjectListData);
                    }
                }


                //计算这个科目的下载数
                for (int i = 0; i < subjectList.size(); i++) {
                    String SubjectId = subjectList.get(i).getSubjectId();
                    List<DownloadInfo> downloadInfos1 = new ArrayList<>();
                    for (int j = 0; j < downloadInfos.size(); j++) {
                        DownloadInfo downloadInfo = downloadInfos.get(j);
                        if (!TextUtils.isEmpty(SubjectId)) {
                            if (!TextUtils.isEmpty(downloadInfos.get(j).getSubjectId()) && SubjectId.equals(downloadInfos.get(j).getSubjectId())) {

                                downloadInfos1.add(downloadInfo);
                                subjectList.get(i).setNum(downloadInfos1.size());
                                subjectList.get(i).setDownloadInfos(downloadInfos1);

                            }
                        }

                    }
                }

                //去掉课程中的重复
                Set<String> set1 = new HashSet<String>();
                List<CourseBeanList> newList1 = new ArrayList<CourseBeanList>();
                for (CourseBeanList courseDetailBeanList : courseDetailBeanLists) {
                    if (set1.add(courseDetailBeanList.getCourseTitle())) {
                        newList1.add(courseDetailBeanList);
                    }
                }

                //把每一个所属于的课程把科目放进去
                for (int i = 0; i < newList1.size(); i++) {
                    String CourseTitle = newList1.get(i).getCourseTitle();
                    CourseBeanList courseDetailBeanList = newList1.get(i);
                    List<CourseBeanList.SubjectListData> subjectListDataa = new ArrayList<>();
                    for (int j = 0; j < subjectList.size(); j++) {
                        CourseBeanList.SubjectListData subjectListData1 = subjectList.get(j);
                        String Course = subjectList.get(j).getCourseTitle();
                        if (!TextUtils.isEmpty(Course) && !TextUtils.isEmpty(CourseTitle)) {
                            if (CourseTitle.equals(Course)) {
                                subjectListDataa.add(subjectListData1);
                                courseDetailBeanList.setSubjectListData(subjectListDataa);
                            }
                        }

                    }


                }


                //把课程放进学段
                for (int i = 0; i < newCourseDetail.size(); i++) {
                    String CourseId = newCourseDetail.get(i).getCourseId();
                    if (!TextUtils.isEmpty(CourseId)) {
                        YWDownLoadInfo ywDownLoadInfo = newCourseDetail.get(i);

                        for (int e = 0; e < newList1.size(); e++) {
                            if (!TextUtils.isEmpty(newList1.get(e).getCourseId())) {
                                String courseId = newList1.get(e).getCourseId();
                                if (CourseId.equals(courseId)) {
                                    ywDownLoadInfo.setCourseBeanLists(newList1);
                                }
                            }
                        }
                    }
                }

                //去除重复学段
                Set<String> set2 = new HashSet<String>();
                List<YWDownLoadInfo> newList2 = new ArrayList<YWDownLoadInfo>();
                for (YWDownLoadInfo ywDownLoadInfo : newCourseDetail) {
                    if (set2.add(ywDownLoadInfo.getProId())) {
                        newList2.add(ywDownLoadInfo);
                    }
                }


                //从学段中的开始添加
                List<CourseBeanList> courseBeanLists1 = new ArrayList<>();
                for (int h = 0; h < newList2.size(); h++) {
                    List<CourseBeanList> courseBeanLists = newList2.get(h).getCourseBeanLists();
                    if (null != courseBeanLists) {
                        courseBeanLists1.addAll(courseBeanLists);
                    }

                }


                //去掉重复课程
                Set<String> set3 = new HashSet<String>();
                List<CourseBeanList> newList3 = new ArrayList<CourseBeanList>();
                for (CourseBeanList courseBeans : courseBeanLists1) {
                    if (set3.add(courseBeans.getCourseId())) {
                        newList3.add(courseBeans);
                    }
                }


                // Only a non-empty final course list is shown; otherwise the empty-state panel
                // replaces it.
                if (newList3.size() > 0) {
                    alreadyDownloadFramelayout.setVisibility(View.VISIBLE);
                    alreadyDownloadRl.setVisibility(View.GONE);
                    Log.e("tag", "getData: " + newList3.size());
                    // A new adapter and layout manager are installed on each rebuild, so the click
                    // event has to be set again every time.
                    newAlreadyDownloadAdapter = new YouNewAlreadyDownloadAdapter(newList3, getActivity());
                    if (alreadyDownloadRecyclerView != null) {
                        alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        alreadyDownloadRecyclerView.setAdapter(newAlreadyDownloadAdapter);
                        newAlreadyDownloadAdapter.setEvent(new YouNewAlreadyDownloadAdapter.EventT() {

                            @Override
                            public void joinClass(List<DownloadInfo> downloadInfos,int Position,String CourseTitle,String CourseId) {
                                Intent intent = new Intent(getContext(), YWDownloadCourseListActivity.class);
                                intent.putExtra("course", (Serializable) downloadInfos);
                                intent.putExtra("courseTitle", CourseTitle);
                                intent.putExtra("courseId", CourseId);
                                startActivity(intent);
                            }
                        });

                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        } else {
            noData();
        }


    }

    /**
     * Swaps the list container for the empty-state panel; the views must already be bound, which
     * getData checks before any call here.
     */
    public void noData() {
        alreadyDownloadFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view) {


        activity = getActivity();

        // Loading more is disabled and the footer put in its no-more-data state; the whole list is
        // built in one pass.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();

        if (courseLivelessonRefreshLayout != null) {
            courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // After a 2000 ms delay the list is rebuilt and the refresh indicator ended;
                    // the null check covers the views being unbound during the delay.
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                            if (courseLivelessonRefreshLayout != null) {
                                courseLivelessonRefreshLayout.finishRefresh();
                            }
                        }
                    }, 2000);

                }
            });
        }
        onClick();
    }

    public void onClick() {
        // The empty-state button opens HomeActivity with a tab extra of 2 and finishes the hosting
        // activity.
        alreadyDownloadEmptyBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
            getActivity().finish();
        });
    }

    @Override
    public void update() {
        // Observer callback from DownloadController; the redraw is posted to the UI thread so the
        // adapter is only touched there.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateView();
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Rebuilds before attaching so later notifications reach the fresh adapter; attach here is
        // paired with detach in onPause, so no updates arrive while the fragment is not resumed.
        getData();
        DownloadController.attach(this);
        if (newAlreadyDownloadAdapter != null) {
            newAlreadyDownloadAdapter.notifyDataSetChanged();
        }
        super.onResume();

    }


    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    /**
     * Redraws the current adapter's data without regrouping; new or removed downloads only appear
     * after getData runs again.
     */
    private void updateView() {
        if (newAlreadyDownloadAdapter != null) {
            newAlreadyDownloadAdapter.notifyDataSetChanged();
            alreadyDownloadRecyclerView.invalidate();
        }
    }

}
