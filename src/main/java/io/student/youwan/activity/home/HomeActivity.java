package io.student.youwan.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.fragment.BankQuestionFragment;
import io.student.youwan.fragment.MainFragment;
import io.student.youwan.fragment.ProjectFragment;
import io.student.youwan.fragment.ywcourse.YWCourseFragment;
import io.student.youwan.fragment.ywlivestreaming.YWLiveFragment;
import io.student.youwan.fragment.ywmy.YWMineFragment;

/**
 * The home screen: a tab host over the app's top-level fragments. The int extra "tab" selects the
 * tab that shows first.
 */
public class HomeActivity extends BaseActivity {
    private static final String[] TITLES = {"首页", "题库", "课程", "我的课程", "直播", "我的"};
    private static final Class<?>[] FRAGMENTS = {MainFragment.class, BankQuestionFragment.class,
            YWCourseFragment.class, ProjectFragment.class, YWLiveFragment.class, YWMineFragment.class};

    private FragmentTabHost tabHost;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
        for (int i = 0; i < TITLES.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(R.layout.tab_home, null);
            ((TextView) indicator.findViewById(R.id.tab_text)).setText(TITLES[i]);
            tabHost.addTab(tabHost.newTabSpec(TITLES[i]).setIndicator(indicator), FRAGMENTS[i], null);
        }
        tabHost.setOnTabChangedListener(this::showing);
        Constants.TAB_HOST = tabHost;
    }

    @Override
    protected void initData() {
        tabHost.setCurrentTab(getIntent().getIntExtra("tab", 0));
        // The first tab's fragment is added once the tab host is attached.
        tabHost.post(() -> showing(tabHost.getCurrentTabTag()));
    }

    /** A fragment that loads on becoming visible (the live tab) is told when its tab shows. */
    private void showing(String tabId) {
        getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabId);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }
}
