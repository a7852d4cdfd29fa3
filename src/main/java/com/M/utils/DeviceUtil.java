/*
 * Gathers device details for the app: the model, the kernel version from os.version, a device id,
 * a client id read from settings, and whether the SIM is ready.
 */
package com.M.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.M.mproduct.MProductApplication;
import com.M.utils.setting.SettingUtility;

import java.util.UUID;

public class DeviceUtil {
	
	public final static Integer PLATFORM_CODE = 2;
	
	public static String deviceModel() {
		return Build.MODEL;
	}
	public static String deviceOSVersion() {
		return System.getProperty("os.version");
	}
	/**
	 * Falls back to the id saved in preferences, then to a new random UUID that is saved, so a
	 * device without a telephony id keeps the same value across calls.
	 */
	public static String deviceIMEI() {
		TelephonyManager tm = (TelephonyManager)MProductApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
		String mImei = tm.getDeviceId();
		if((mImei == null) || (mImei.length() == 0)) {
            mImei = SettingUtility.getIMEIPreference();
        }
        if((mImei == null) || (mImei.length() == 0)) {
            mImei = UUID.randomUUID().toString();
            SettingUtility.setIMEIPreference(mImei);
        }
		return mImei;
	}
	
	public static String deviceToken() {
		return SettingUtility.getGeTuiClientID();
	}
	
	public static boolean isTelephonyEnabled() {
		TelephonyManager tm = 
			    (TelephonyManager)MProductApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
		return (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY);         
	}
}
