/*
 * Lists the materials of one lesson and lets the user play one or send a collect request for it.
 * initData keeps the presenter and asks it for the materials by the int "sid" extra. onScuess
 * either toasts the message of a RegistBean or builds the materials list, whose child buttons
 * start the player or send the collect request through the same presenter.
 */
package io.student.youwan.activity.oldcourse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.CourseResouceAdapter;
import io.student.youwan.youbean.CourseResoureBean;
import io.student.youwan.youbean.RegistBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One lesson's materials (extras sid and name): "study" plays one, "collect" adds the lesson to
 * the collected courses.
 */
public class ProjectItemActivity extends BaseActivity implements Contract.BaseView {
    private RecyclerView recyclerView;
    /**
     * Shared by the first request and by the requests sent from list clicks; it is created in
     * initData.
     */
    private ProjectMyPresenter presenter;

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
        presenter = new ProjectMyPresenter(this);
        Map<String, Object> param = new HashMap<>();
        param.put("sid", getIntent().getIntExtra("sid", 0));
        presenter.courseGet(param, header());
    }

    /**
     * Built fresh for each request, so each call reads the token stored at that moment.
     */
    private Map<String, Object> header() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        return header;
    }

    @Override
    public void onScuess(Object data) {
        // A RegistBean reply only has its message toasted; the list is left as it is.
        if (data instanceof RegistBean) {
            ToastUtil.showText(this, ((RegistBean) data).getMsg());
        } else if (data instanceof CourseResoureBean) {
            List<CourseResoureBean.DateBean.ListBean> list = ((CourseResoureBean) data).getDate().getList();
            CourseResouceAdapter adapter = new CourseResouceAdapter(0, list);
            adapter.setOnItemChildClickListener((a, view, position) -> {
                CourseResoureBean.DateBean.ListBean item = list.get(position);
                if (view.getId() == R.id.ready_study) {
                    Intent intent = new Intent(this, NewSpeedPlayActivity.class);
                    // The player gets the material's video id and name, plus this screen's own
                    // "name" extra as its title, so the course title carries through.
                    intent.putExtra("videoId", item.getS_vid());
                    intent.putExtra("videoTitle", item.getS_name());
                    intent.putExtra("title", getIntent().getStringExtra("name"));
                    startActivity(intent);
                } else if (view.getId() == R.id.cancel_coll) {
                    Map<String, Object> param = new HashMap<>();
                    // The collect request identifies the lesson by passing the item's s_id as cid.
                    param.put("cid", item.getS_id());
                    presenter.collsubject(param, header());
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(this, msg);
    }
}
