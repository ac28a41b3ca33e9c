/*
 * Lets a signed-in user change their password. initData creates the ForgetPwsPresenter, which
 * reports back through onScuess and onFaile, and the submit button calls submit. submit checks the
 * three inputs, hashes them with MD5Utils.MD5 and passes them to updatePws together with an
 * Authorization header built from the stored token. When the change is confirmed, the activity
 * clears SharedPreferencesUtil, returns RESULT_OK with result "3" to its caller and closes.
 */
package io.student.youwan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.RegisterPresenter.ForgetPwsPresenter;
import io.student.youwan.util.KeyboardUtil;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.MD5Utils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;

import java.util.HashMap;

/**
 * @Description 修改密码
 */

public class ChangePwsActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.old_text)
    TextView oldText;
    @BindView(R.id.new_text)
    TextView newText;
    @BindView(R.id.repet_text)
    TextView repetText;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ed_old)
    EditText edOld;
    @BindView(R.id.ed_new)
    EditText edNew;
    @BindView(R.id.ed_repet)
    EditText edRepet;
    private ForgetPwsPresenter forgetPwsPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_change_pws;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    protected void initData() {
        // This presenter uses this activity as its view, and submit calls it, so initData must run
        // before any submit.
        forgetPwsPresenter = new ForgetPwsPresenter(this);
    }

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof RegistBean) {
            RegistBean changePassword = (RegistBean) obj;
            String msg = changePassword.getMsg();
            int err = changePassword.getErr();
            // The server message is shown whatever err is, so rejections carrying an error code
            // still reach the user.
            ToastUtil.showText(this, msg);
            // Success needs both err 0 and this exact message text. Any other wording leaves the
            // screen open, even when err is 0.
            if (err == 0 && changePassword.getMsg().equals("密码修改成功")) {
                KeyboardUtil.closeKeybord(edRepet, this);
                // Clears the stored preferences, which is where submit read the token, before
                // handing result "3" back to the caller.
                SharedPreferencesUtil.getInstance(ChangePwsActivity.this).clear();
                Intent intent = new Intent();
                intent.putExtra("result", "3");
                ChangePwsActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Request failures are only logged and the user sees no toast.
        LogUtils.e(msg);

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.btn_submit})
    public void onViewClicked(View view) {
        // toolbar_right_test is bound to this handler but has no case, so clicking it does
        // nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_submit:
              submit();
                break;
        }
    }
    /**
     * 提交修改
     */
    public void submit() {
        // The token goes into a separate header map, not the form fields. updatePws takes the
        // fields first and the headers second.
        String token = SharedPreferencesUtil.getInstance(ChangePwsActivity.this).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        HashMap<String, Object> hashMap = new HashMap<>();
        String oldcheck = edOld.getText().toString();
        String newcheck = edNew.getText().toString();
        String newcheckTwo = edRepet.getText().toString();
        // Only emptiness is checked, in the order old, new, repeat. The first empty field shows
        // its prompt and stops the submit. The two new entries are not compared here.
        if (TextUtils.isEmpty(oldcheck)) {
            ToastUtil.showText(BaseApp.mContext, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newcheck)) {
            ToastUtil.showTextCenter(this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(newcheckTwo)) {
            ToastUtil.showTextCenter(this, "请输入密码");
            return;
        }
        Log.e("Tag", "submit");
        // Each entry is hashed separately, so pass, passone and passtwo carry three hashes rather
        // than plain text.
        String oldcheckOne = MD5Utils.MD5(oldcheck);
        String newcheckOne = MD5Utils.MD5(newcheck);
        String newcheckTwoOne = MD5Utils.MD5(newcheckTwo);
        hashMap.put("pass", oldcheckOne);
        hashMap.put("passone", newcheckOne);
        hashMap.put("passtwo", newcheckTwoOne);
        forgetPwsPresenter.updatePws(hashMap, map);
    }
}
