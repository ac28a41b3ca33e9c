/*
 * Titles the toolbar with the course name from the launching intent. initData then asks
 * YouWanCourseTabPresenter for the lesson list of that course id, sending the stored token as
 * Authorization. The presenter answers through onScuess or onFaile. A YWCourseTabBean with err 0
 * and data fills the list; any other bean toasts the server's message.
 */
package io.student.youwan.activity.youcourse;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseTabPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ywcourse.YouWanNewCourseCollQuesAdapter;
import io.student.youwan.youbean.newyouwancourse.YWCourseTabBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The catalogue of one course's recorded lessons (extras s_id and s_name).
 */
public class YWCopySowCatalogueActivity extends BaseActivity implements Contract.BaseView {
    private RecyclerView recyclerView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("s_name"));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.project_recycler_view);
        // The layout manager is set here, before onScuess attaches an adapter, because a
        // RecyclerView shows nothing without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        Map<String, Object> header = new HashMap<>();
        // The token is the one the login screen saved under "token".
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("s_id", getIntent().getStringExtra("s_id"));
        // typ goes as an int and rule as a String; both are sent exactly as typed.
        params.put("typ", 1);
        params.put("rule", "1");
        new YouWanCourseTabPresenter(this).starts(header, params);
    }

    @Override
    public void onScuess(Object data) {
        // Replies of any other type are ignored without a message.
        if (data instanceof YWCourseTabBean) {
            YWCourseTabBean bean = (YWCourseTabBean) data;
            if (bean.getErr() != 0 || bean.getData() == null) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            // Each successful reply builds a fresh adapter instead of updating the old one, so
            // repeated answers replace the list rather than append to it.
            recyclerView.setAdapter(new YouWanNewCourseCollQuesAdapter(bean.getData().getList(), this));
        }
    }

    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(this, "数据加载失败");
    }
}
