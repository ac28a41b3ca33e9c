package io.student.youwan.activity.youcourse;

import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;

public class YWAuditionAllProjectActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_audition_all_project;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("全部项目");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
