/*
 * Hosts two question pages in a pager behind a tab bar: the page for asking and the user's own
 * questions. initView builds both fragments and the adapter, and puts the tab bar in the shared
 * Constants.PAGER field for code elsewhere. It then adds a listener that moves the pager and
 * restyles tabs as the selection changes, and finally links the tabs to the pager. The back view
 * closes the screen.
 */
package io.student.youwan.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.fragment.question.AskQuestionFragment;
import io.student.youwan.fragment.question.QuestionFragment;
import io.student.youwan.youadapter.PagerAdapter;
import io.student.youwan.youwanview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity {

    /**
     * Titles in the same order as the fragments added below; the adapter pairs them by position.
     */
    String[] tablist = new String[]{"我要提问", "我的提问"};
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        AskQuestionFragment askQuestionFragment = new AskQuestionFragment();
        QuestionFragment questionFragment = new QuestionFragment();
        List<Fragment> questionList = new ArrayList<>();
        questionList.add(askQuestionFragment);
        questionList.add(questionFragment);
        PagerAdapter questionAdapter = new PagerAdapter(getSupportFragmentManager(), questionList, tablist);
        questionPager.setAdapter(questionAdapter);
        // Static field, so the tab bar can be reached from other classes while this screen is
        // open.
        Constants.PAGER = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to match the tab the user picked.
                questionPager.setCurrentItem(tab.getPosition());
                // The custom view is inflated the first time a tab is styled. Its layout must
                // contain android.R.id.text1, or the next line gets null and styling throws.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.buletext));
                textView.setTextAppearance(MyQuestionActivity.this, R.style.TabLayoutTextSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the old tab as unselected before it reports the new one as
                // selected. The pager briefly goes to the old position, then onTabSelected moves
                // it to the new one.
                questionPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                // Unselected tabs get their own color and the second text style, the reverse of
                // onTabSelected.
                textView.setTextColor(getResources().getColor(R.color.questionAnalysis));
                textView.setTextAppearance(MyQuestionActivity.this, R.style.TabLayoutTextSize_two);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Called after the listener is added, so the listener is already in place when the pager's
        // titles populate the tabs.
        tabLayout.setupWithViewPager(questionPager);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
