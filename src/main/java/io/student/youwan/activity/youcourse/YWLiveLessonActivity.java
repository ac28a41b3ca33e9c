/*
 * Shows a subject's live classes on two swipeable tabs, upcoming broadcasts and replays. initView
 * wires the back button. initData reads s_id and s_name from the launching intent, builds the
 * fragments, and binds them to the pager and tab strip. Of the Contract.BaseView callbacks,
 * onScuess dismisses the loading indicator and checks a CourseLiveBean's err field, while onFaile
 * does nothing.
 */
package io.student.youwan.activity.youcourse;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.ywcourse.YWLiveLessonFragment;
import io.student.youwan.fragment.ywcourse.YWLiveStreamingFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ywcourse.YouWanNewLiveLessonPagerAdapter;
import io.student.youwan.youbean.newyouwancourse.CourseLiveBean;

import java.util.ArrayList;
import java.util.List;

public class YWLiveLessonActivity extends BaseActivity  implements Contract.BaseView{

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
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;
    private String s_name;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_live_lesson;
    }


    @Override
    protected void initView() {
        onClick();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String s_id = intent.getStringExtra("s_id");//课程id
        String s_name = intent.getStringExtra("s_name");//课程名称

        toolbarTitle.setText(s_name);

        // These strings label the tabs: 直播预告 (live preview) and 直播回放 (live replay).
        String[] titles =new String[]{"直播预告", "直播回放"};
        List<Fragment> fragments = new ArrayList<>();

        // Each pass adds a YWLiveStreamingFragment for s_id and a YWLiveLessonFragment for s_id
        // and s_name. Two titles therefore yield four fragments, in the order streaming, lesson,
        // streaming, lesson.
        for (int i = 0; i < titles.length; i++) {
            /**
             * 直播预告
             */
            fragments.add(YWLiveStreamingFragment.newInstance(s_id,""));

            /**
             * 直播回放
             */
            fragments.add(YWLiveLessonFragment.newInstance(s_id,s_name));
        }

        YouWanNewLiveLessonPagerAdapter  youWanNewLiveLessonPagerAdapter = new YouWanNewLiveLessonPagerAdapter(getSupportFragmentManager(),fragments,titles);
        courseLivelessonQuestionPager.setAdapter(youWanNewLiveLessonPagerAdapter);
        // The tab strip takes its tabs from the pager's adapter, so it is set up only after
        // setAdapter has run.
        if (courseLivelessonTabLayout != null) {
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }

    }

    @Override
    public void onFaile(String msg) {
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CourseLiveBean) {
            CourseLiveBean bean = (CourseLiveBean) data;
            // An err of 0 marks success; any other value falls through with no effect.
            if (bean.getErr() == 0) {
                bean.getData();
            }
        }
    }

    public void onClick() {
        imBack.setOnClickListener(v -> finish());
    }

}
