package com.bokecc.vod.utils;

import com.bokecc.dwlivedemo.DWApplication;

import java.io.File;

/**
 * Stand-in for the video SDK's MultiUtils (not served): the folder of downloaded video files,
 * "download" in the app's files dir.
 */
public class MultiUtils {

    public static String createDownloadPath() {
        File dir = new File(DWApplication.getContext().getFilesDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
