/*
 * Reuses the registration layout and relabels its title and button. The code button validates the
 * phone with phoneMap and asks the presenter for an sms code. Submit validates the phone, code and
 * password in that order and calls forgetPws. Both click handlers read presenter, which initData
 * sets. A RegistBean reply always shows its message and closes the screen only when err is 0.
 * phoneMap is static so the login and registration screens share the same phone check.
 */
package io.student.youwan.activity.youlogin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A forgotten password: the phone gets an sms code, and the code sets a new password.
 */
public class YouNewPwsForgetActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Protected so a subclass can prefill or lock the phone and relabel the title, as
     * YouNewUpdatePwsActivity does.
     */
    protected EditText edPhone;
    private EditText edCode;
    private EditText edPass;
    protected TextView title;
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
        title = findViewById(R.id.toolbar_title);
        title.setText("忘记密码");
        Button submit = findViewById(R.id.btn_submit);
        submit.setText("确定");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_code).setOnClickListener(v -> {
            // A null map means phoneMap has already shown the reason, so the tap simply ends.
            Map<String, Object> map = phoneMap(this, edPhone);
            if (map != null) {
                presenter.getVerf(map);
            }
        });
        submit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new YouWanLoginPresenter(this);
    }

    /** The typed phone as the request's map, or null after telling what is wrong with it. */
    static Map<String, Object> phoneMap(Context context, EditText edPhone) {
        // Trimming first means leading or trailing spaces neither fail the pattern nor get sent
        // with the phone.
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showText(context, "请输入手机号");
        } else if (!phone.matches(Constants.regExp)) {
            ToastUtil.showText(context, "请输入正确的手机号");
        } else {
            // Each call builds a fresh map, so callers can add "code" or "pass" to it without
            // affecting any other request.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            return map;
        }
        return null;
    }

    private void submit() {
        String code = edCode.getText().toString().trim();
        String pass = edPass.getText().toString().trim();
        // The phone is checked first, so a tap with a bad phone and an empty code shows only the
        // phone message; each tap shows at most one message.
        Map<String, Object> map = phoneMap(this, edPhone);
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showText(this, "请输入验证码");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtil.showText(this, "请输入新密码");
        } else {
            map.put("code", code);
            map.put("pass", pass);
            // The request carries exactly three keys: phone, code and pass.
            presenter.forgetPws(map);
        }
    }

    @Override
    public void onScuess(Object o) {
        // The sms-code reply and the reset reply are both RegistBeans here, so either one shows
        // its message; finishing on err 0 applies to both.
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            ToastUtil.showText(this, bean.getMsg());
            if (bean.getErr() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // The failure text from the presenter is dropped in favour of one fixed network message.
        ToastUtil.showText(this, "网络不可用，请检查网络");
    }
}
