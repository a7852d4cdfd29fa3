/*
 * Stand-in for the Getui push SDK (not served by any registry): there is no push service here, so
 * initialising only keeps the application context.
 */
package com.igexin.slavesdk;

import android.content.Context;

public class MessageManager {

    private static MessageManager sInstance;
    private Context mContext;

    private MessageManager() {
    }

    public static synchronized MessageManager getInstance() {
        if (sInstance == null) {
            sInstance = new MessageManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
