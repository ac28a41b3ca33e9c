package com.bokecc.dwlivedemo;

import android.app.Application;
import android.content.Context;

import com.bokecc.vod.download.DownloadController;

/**
 * Stand-in for the video SDK's Application (not served): keeps the application context for the
 * SDK's static helpers and loads the stored download list at start.
 */
public class DWApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DownloadController.init();
    }

    public static Context getContext() {
        return context;
    }
}
