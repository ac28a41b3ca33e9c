/*
 * Writes error-level lines under tag "youwan". String.valueOf turns a null message into "null".
 */
package io.student.youwan.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "youwan";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
