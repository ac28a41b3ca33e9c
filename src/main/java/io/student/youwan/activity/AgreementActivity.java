/*
 * Loads one agreement from the server and shows it. initView wires the back button and keeps the
 * content view, initData sends the authorized request through the agreement presenter, and
 * onScuess fills the toolbar title and the body from the reply or toasts the server message.
 */
package io.student.youwan.activity;

import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YouWanAgreementPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.newyouwancourse.YWAgreementBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the agreement whose id comes in the int extra "agreeId".
 */
public class AgreementActivity extends BaseActivity implements Contract.BaseView {
    private TextView content;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.agreement_content);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Map<String, Object> header = new HashMap<>();
        // The token saved in shared preferences goes in the Authorization header; the request
        // carries no other credentials.
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        // A missing "agreeId" extra sends agr_id 0.
        map.put("agr_id", getIntent().getIntExtra("agreeId", 0));
        new YouWanAgreementPresenter(this).starts(header, map);
    }

    @Override
    public void onScuess(Object o) {
        YWAgreementBean bean = (YWAgreementBean) o;
        // Both checks are needed: a reply with err 0 but null data is handled like an error and
        // toasts its message.
        if (bean.getErr() == 0 && bean.getData() != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(bean.getData().getTitle());
            content.setText(bean.getData().getContent());
        } else {
            ToastUtil.showText(this, bean.getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(this, error);
    }
}
