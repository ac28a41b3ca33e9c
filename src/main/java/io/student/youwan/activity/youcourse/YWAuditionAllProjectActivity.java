/*
 * Loads the list of all projects through the login presenter's intest call, which takes no header
 * or parameters, and shows it in a RecyclerView through YouWanNewAllDetailAdapter.
 */
package io.student.youwan.activity.youcourse;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ywcourse.YouWanNewAllDetailAdapter;
import io.student.youwan.youbean.nyoubean.YouWanNewInterestBean;

/**
 * All projects, for the student to choose the one whose trial lessons they see.
 */
public class YWAuditionAllProjectActivity extends BaseActivity implements Contract.BaseView {
    private RecyclerView recyclerView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_audition_all_project;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("全部项目");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        // The layout manager is set now; the adapter arrives only with a successful reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        new YouWanLoginPresenter(this).intest();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YouWanNewInterestBean) {
            YouWanNewInterestBean bean = (YouWanNewInterestBean) o;
            // An err of 0 with data fills the list; any other reply toasts its message and leaves
            // the list empty.
            if (bean.getErr() == 0 && bean.getData() != null) {
                recyclerView.setAdapter(new YouWanNewAllDetailAdapter(bean.getData(), this));
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Failures show a fixed no-network message rather than the error text passed in.
        ToastUtil.showText(this, "网络不可用，请检查网络");
    }
}
