/*
 * Sets the toolbar title and the back button, then builds a two-page ViewPager and binds a
 * TabLayout to it. No request is made by the activity itself.
 */
package io.student.youwan.activity.youcourse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.ywcourse.YWCourseHistoryFragment;
import io.student.youwan.fragment.ywcourse.YWCourseTrackFragment;
import io.student.youwan.youadapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The course record: the track of what was watched, day by day, and the watch history.
 */
public class YWCourseRecordActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_course_record;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("学习记录");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The fragment order must match the titles array passed below: index 0 is labelled by the
        // first title, index 1 by the second.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new YWCourseTrackFragment());
        fragments.add(new YWCourseHistoryFragment());
        ViewPager pager = findViewById(R.id.course_record_pager);
        // The adapter is set before the TabLayout is bound in the next statement, so the tabs take
        // their labels from the adapter's page titles.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, new String[]{"学习轨迹", "观看历史"}));
        ((TabLayout) findViewById(R.id.course_record_tab_layout)).setupWithViewPager(pager);
    }
}
