package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

/** Stand-in for the live SDK's DensityUtil (not served): dp to pixels. */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
