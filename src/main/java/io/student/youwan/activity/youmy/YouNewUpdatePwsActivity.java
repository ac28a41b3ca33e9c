package io.student.youwan.activity.youmy;

import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;

public class YouNewUpdatePwsActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_you_wan_new_regist;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("修改密码");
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
