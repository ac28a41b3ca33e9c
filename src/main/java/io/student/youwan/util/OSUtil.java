package io.student.youwan.util;

import android.content.Context;
import android.content.res.Configuration;

public class OSUtil {
    /** A tablet has a large or xlarge screen. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
