package io.student.youwan.base;

import android.content.Context;

import com.bokecc.dwlivedemo.DWApplication;

import io.student.youwan.util.ToastUtil;

/**
 * The application (on the video SDK's application). It keeps the application context for code
 * that has no other context at hand.
 */
public class BaseApp extends DWApplication {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /** A reply that could not be read: tells the student the network failed. */
    public static void netErrors() {
        ToastUtil.showText(mContext, "网络异常，请稍后重试");
    }
}
