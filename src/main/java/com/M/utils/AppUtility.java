/*
 * Reads this app's own version name and version code from the package manager through the
 * application context, and supplies a fixed channel id and a fixed data version string.
 */
package com.M.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.M.mproduct.MProductApplication;

public class AppUtility {

	/**
	 * Returns an empty string when the package lookup throws NameNotFoundException, after printing
	 * the stack trace.
	 */
	public static String getAppVersionName() {
		String version = "";

		String packageName = MProductApplication.getAppContext().getPackageName();
		PackageManager pm = MProductApplication.getAppContext().getPackageManager();
		try {
	        PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
	        version = packageInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
		return version;
	}
	
	/**
	 * Returns 0 when the package lookup fails, so callers get 0 rather than an exception.
	 */
	public static int getAppVersionCode() {
		int code = 0;

		String packageName = MProductApplication.getAppContext().getPackageName();
		PackageManager pm = MProductApplication.getAppContext().getPackageManager();
		try {
	        PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
	        code = packageInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
		return code;
	}
	
	public static String getAppChannelId() {
		return "Dong00001";
	}
	
	public static String getAppDataVersion() {
		return "2.0";
	}
}
