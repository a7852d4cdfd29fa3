package com.M.utils.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.M.core.BaseApplication;

/**
 * App settings kept in the shared preferences file "setting".
 */
public class SettingUtility {

    private static final String PREFERENCE_NAME = "setting";

    private static final String KEY_ENABLE_SOUND = "enable_sound";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_GETUI_CLIENTID = "getui_clientid";

    /**
     * Looked up anew on every call through the application context; private mode keeps the file to
     * this app.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Pull-to-refresh sounds; off unless the setting was stored as on.
     */
    public static boolean getEnableSound() {
        return getPreferences().getBoolean(KEY_ENABLE_SOUND, false);
    }

    /**
     * The device id generated when the phone gives none; "" until one is stored.
     */
    public static String getIMEIPreference() {
        return getPreferences().getString(KEY_IMEI, "");
    }

    public static void setIMEIPreference(String imei) {
        // commit() writes the value before returning, so the next getIMEIPreference() reads it;
        // its success flag is not checked.
        getPreferences().edit().putString(KEY_IMEI, imei).commit();
    }

    /**
     * The push client id, sent as the devicetoken; "" until one is stored.
     */
    public static String getGeTuiClientID() {
        return getPreferences().getString(KEY_GETUI_CLIENTID, "");
    }
}
