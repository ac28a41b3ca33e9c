package io.student.youwan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (token, phone, student info...) in one SharedPreferences file. A key
 * that was never stored reads as "" (or 0).
 */
public class SharedPreferencesUtil {
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("youwan", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putSP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getSP(String key) {
        return sp.getString(key, "");
    }

    public int getIntSP(String key) {
        return sp.getInt(key, 0);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
