/*
 * Extends the login screen only to reuse its onScuess storing and routing. It has its own layout,
 * fields and presenter, and its initView does not call super, so the parent's login button wiring
 * never runs. The code button first sends the phone to isRegist. A HasRegistBean with err 0 then
 * requests the sms code. Submit sends phone, code and pass through presenter.starts, the same call
 * the login screen uses. A YouWanNewLoginBean reply falls through to the parent.
 */
package io.student.youwan.activity.youlogin;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.HasRegistBean;

import java.util.Map;

/**
 * Registration: a phone that ck_phone finds free gets an sms code; the phone, the code and a
 * password then go to login, which makes the account, and the student goes on as after login.
 */
public class YouWanNewRegistActivity extends YouWanNewLoginActivity {
    /**
     * These shadow the parent's private fields of the same names; the parent's copies stay unset
     * because its initView is replaced.
     */
    private EditText edPhone;
    private EditText edCode;
    private EditText edPass;
    private YouWanLoginPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_you_wan_new_regist;
    }

    @Override
    protected void initView() {
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        edPass = findViewById(R.id.ed_pass);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("注册");
        Button submit = findViewById(R.id.btn_submit);
        submit.setText("注册");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_code).setOnClickListener(v -> {
            Map<String, Object> map = YouNewPwsForgetActivity.phoneMap(this, edPhone);
            if (map != null) {
                // This asks only whether the phone is free; the code is requested after the answer
                // arrives.
                presenter.isRegist(map);
            }
        });
        submit.setOnClickListener(v -> regist());
    }

    @Override
    protected void initData() {
        presenter = new YouWanLoginPresenter(this);
    }

    private void regist() {
        String code = edCode.getText().toString().trim();
        String pass = edPass.getText().toString().trim();
        Map<String, Object> map = YouNewPwsForgetActivity.phoneMap(this, edPhone);
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showText(this, "请输入验证码");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtil.showText(this, "请输入密码");
        } else {
            map.put("code", code);
            map.put("pass", pass);
            // Adding code alongside phone and pass is the only difference from the login request
            // sent to the same method.
            presenter.starts(map);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof HasRegistBean) {
            HasRegistBean bean = (HasRegistBean) o;
            if (bean.getErr() == 0) {
                // The phone is read again from the field when the reply arrives, not taken from
                // the map that was checked before the request.
                presenter.getVerf(YouNewPwsForgetActivity.phoneMap(this, edPhone));
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            // The message is shown whatever err is; this screen stays open after such a reply.
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
        } else {
            // Login replies reach the parent's storing and routing; any other type is ignored
            // there.
            super.onScuess(o);
        }
    }
}
