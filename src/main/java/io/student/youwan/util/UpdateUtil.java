/*
 * One eagerly created instance reads the app's own package info from PackageManager.
 */
package io.student.youwan.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateUtil {
    private static final UpdateUtil instance = new UpdateUtil();

    public static UpdateUtil getInstance() {
        return instance;
    }

    /** The installed version name, e.g. "1.0.5"; "" when it can't be read. */
    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package name, so "" appears only if PackageManager
            // cannot find it.
            return "";
        }
    }
}
