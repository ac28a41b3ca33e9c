/*
 * Uses @BindView fields directly in initView and initData, so those fields must be bound before
 * either runs. initView sets the title and the back action. initData fills a ViewPager with two
 * fragments and binds the TabLayout to it, so each tab switches to the page at the same index.
 */
package io.student.youwan.activity.youcourse;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.ywcourse.NewDownloadCenterFragment;
import io.student.youwan.fragment.ywcourse.YWAlreadyDownloadFragment;
import io.student.youwan.youadapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads screen: finished downloads grouped by course, and the download centre, in two tabs.
 */
public class YWDownloadCourseActivity extends BaseActivity {

    /**
     * Bound to the layout by id; a field whose id is absent from activity_yw_download_course would
     * leave the binding step unable to fill it.
     */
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
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_download_course;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("我的下载");
        imBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // titles[i] labels fragments.get(i), so both lists must keep the same order and length.
        String[] titles = new String[]{"已下载", "下载中"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new YWAlreadyDownloadFragment());
        fragments.add(new NewDownloadCenterFragment());
        // The activity's support fragment manager owns the page fragments, so they follow this
        // activity's lifecycle.
        downloadCourseQuestionPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Bound after setAdapter so the tabs are built from the adapter's pages and titles.
        downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
    }
}
