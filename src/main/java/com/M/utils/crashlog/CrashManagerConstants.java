/*
 * Holds static device and package details plus the crash folder; loadFromContext fills them, and
 * CrashManager.saveException reads them when it writes a crash file's header.
 */
package com.M.utils.crashlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and device details written at the head of every crash file. Filled once by loadFromContext
 * when the application starts.
 */
public class CrashManagerConstants {
    /**
     * All start null; a value that was never loaded appears as the text "null" in the header, and
     * a null FILES_PATH stops any crash file from being written.
     */
    public static String FILES_PATH = null;
    public static String APP_PACKAGE = null;
    public static String APP_VERSION = null;
    public static String APP_VERSION_CODE = null;
    public static String ANDROID_VERSION = null;
    public static String PHONE_MODEL = null;
    public static String PHONE_MANUFACTURER = null;

    public static void loadFromContext(Context context) {
        ANDROID_VERSION = Build.VERSION.RELEASE;
        PHONE_MODEL = Build.MODEL;
        PHONE_MANUFACTURER = Build.MANUFACTURER;

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            APP_PACKAGE = packageInfo.packageName;
            APP_VERSION = packageInfo.versionName;
            APP_VERSION_CODE = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Set last, so saveException, which checks only this field, writes files only once the
        // rest of the load has run.
        FILES_PATH = context.getFilesDir().getAbsolutePath();
    }
}
