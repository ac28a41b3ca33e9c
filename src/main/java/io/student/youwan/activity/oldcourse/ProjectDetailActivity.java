/*
 * Lists the lessons of one course. initView sets the toolbar to the "name" extra and prepares the
 * list, initData requests the course by its int "sid" extra, and onScuess builds the adapter. The
 * adapter's child buttons lead either to a lesson's materials or to the download screen.
 */
package io.student.youwan.activity.oldcourse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youcourse.YWDownloadCourseActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.CourseDetailAdapter;
import io.student.youwan.youbean.CourseDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One course (extras sid and name): its lessons; "study" opens a lesson's materials, "download"
 * the downloads.
 */
public class ProjectDetailActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Set up in initView, but given its adapter only when the course data arrives.
     */
    private RecyclerView recyclerView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.project_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        Map<String, Object> param = new HashMap<>();
        // sid is read as an int, so a missing extra requests sid 0.
        param.put("sid", getIntent().getIntExtra("sid", 0));
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        new ProjectMyPresenter(this).course(param, header);
    }

    @Override
    public void onScuess(Object data) {
        // A reply of another type, or one without date, leaves the list empty and shows no
        // message.
        if (!(data instanceof CourseDetailBean) || ((CourseDetailBean) data).getDate() == null) {
            return;
        }
        List<CourseDetailBean.DateBean.ListBean> list = ((CourseDetailBean) data).getDate().getList();
        CourseDetailAdapter adapter = new CourseDetailAdapter(0, list);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.go_study) {
                Intent intent = new Intent(this, ProjectItemActivity.class);
                // ProjectItemActivity reads sid with getIntExtra, so the lesson's id must be put
                // as an int here or it reads back as 0.
                intent.putExtra("sid", list.get(position).getS_id());
                intent.putExtra("name", list.get(position).getS_name());
                startActivity(intent);
            } else if (view.getId() == R.id.xia) {
                // The download screen is started without any extras about this course.
                startActivity(new Intent(this, YWDownloadCourseActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(this, "数据加载失败");
    }
}
