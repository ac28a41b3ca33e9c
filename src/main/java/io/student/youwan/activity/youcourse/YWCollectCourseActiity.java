/*
 * Puts a single fragment instance into the collect_course_frame container and passes every
 * presenter answer this screen receives straight on to that same instance. The fragment, not the
 * activity, decides what a result or a failure shows.
 */
package io.student.youwan.activity.youcourse;

import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.ywmy.YWCollClassFragment;
import io.student.youwan.presenter.Contract;

/**
 * The collected courses screen: shows YWCollClassFragment, which makes the request; answers
 * given to this screen are handed on to it.
 */
public class YWCollectCourseActiity extends BaseActivity implements Contract.BaseView {
    /**
     * Created with the activity and held in a final field, so the instance that initData places is
     * the same one that onScuess and onFaile forward to.
     */
    private final YWCollClassFragment fragment = new YWCollClassFragment();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_collect_course;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("收藏课程");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.collect_course_frame, fragment).commit();
    }

    @Override
    public void onScuess(Object data) {
        fragment.onScuess(data);
    }

    @Override
    public void onFaile(String msg) {
        fragment.onFaile(msg);
    }
}
