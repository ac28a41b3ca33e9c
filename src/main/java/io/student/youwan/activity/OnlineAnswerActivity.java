/*
 * Hosts the online Q&A screen as a two-page pager: the ask fragment first and the question list
 * second. Two tab labels mark the current page through their colour and underline. Tab clicks and
 * page changes both go through selectDownloading or selectDownloaded, which keeps the tabs in step
 * with the pager. A red badge shows when the launching intent carries a positive "news" count and
 * hides once the question list page is selected. The back control finishes the activity.
 */
package io.student.youwan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.ywmy.YWAskQuesFragment;
import io.student.youwan.fragment.ywmy.YWQuesListFragment;
import io.student.youwan.youadapter.PagerAdapter;
import io.student.youwan.youwanview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 在线答疑
 */

public class OnlineAnswerActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.line_downloading)
    View lineDownloading;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    View lineDownloaded;
    @BindView(R.id.vie)
    View vie;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.red)
    TextView red;
    /**
     * Titles are given to PagerAdapter in page order: index 0 matches askQuesFragment and index 1
     * matches quesListFragment.
     */
    public static String[] TAB_TITLE = {"我要提问", "我的问题"};


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_online_answer;
    }

    @Override
    protected void initView() {
        toolbarTitles.setText("在线答疑");

        YWAskQuesFragment askQuesFragment = new YWAskQuesFragment();
        YWQuesListFragment quesListFragment = new YWQuesListFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(askQuesFragment);
        fragments.add(quesListFragment);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments, TAB_TITLE);
        questionPager.setAdapter(adapter);
        // Page changes, including those made by setCurrentItem below, update the tabs. Selecting
        // page 1 also hides the badge.
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectDownloading();
                } else if (position == 1) {
                    selectDownloaded();
                    red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tvDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDownloading();
                questionPager.setCurrentItem(0);
            }
        });
        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDownloaded();
                // Clears the ask page's input when the user switches to the question list by tab.
                if (askQuesFragment != null) {
                    askQuesFragment.cleartext();
                }
                // Moving from page 0 to page 1 this way fires onPageSelected, which repeats the
                // tab styling and hides the badge.
                questionPager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void initData() {
        // getIntExtra defaults to 0, so a missing "news" extra hides the badge, while news=3, for
        // example, shows it.
        if (getIntent().getIntExtra("news", 0) > 0) {
            red.setVisibility(View.VISIBLE);
        } else {
            red.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_downloading, R.id.tv_downloaded, R.id.im_back})
    public void onViewClicked(View view) {
        // Only im_back has a case; clicks on the two tab ids fall through here.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Marks the question-list tab as current: orange text and a visible underline, with the ask
     * tab grey.
     */
    private void selectDownloaded() {
        tvDownloading.setTextColor(this.getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(this.getResources().getColor(R.color.my_orange));

        // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row does not
        // shift when the selection changes.
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);
    }

    private void selectDownloading() {
        tvDownloading.setTextColor(this.getResources().getColor(R.color.my_orange));
        tvDownloaded.setTextColor(this.getResources().getColor(R.color.textgray));

        lineDownloading.setVisibility(View.VISIBLE);
        lineDownloaded.setVisibility(View.INVISIBLE);
    }
}
