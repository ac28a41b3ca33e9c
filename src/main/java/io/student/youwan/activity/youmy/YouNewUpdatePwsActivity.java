package io.student.youwan.activity.youmy;

import io.student.youwan.activity.youlogin.YouNewPwsForgetActivity;
import io.student.youwan.util.SharedPreferencesUtil;

/**
 * Changing the password of the signed-in student: the password reset, on the stored phone.
 */
public class YouNewUpdatePwsActivity extends YouNewPwsForgetActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setText("修改密码");
        edPhone.setText(SharedPreferencesUtil.getInstance(this).getSP("phone"));
        edPhone.setEnabled(false);
    }
}
