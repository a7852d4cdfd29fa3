/*
 * Stand-in for the Umeng screenshot SDK (not served by any registry): takes a screenshot through
 * an adapter and hands the Bitmap (null when none could be taken) to an OnScreenshotListener.
 */
package com.umeng.scrshot;

import com.umeng.scrshot.adapter.UMAppAdapter;

public class UMScrShotController {

    public interface OnScreenshotListener {
        void onComplete(android.graphics.Bitmap bmp);
    }

    public void takeScreenShot(UMAppAdapter adapter, OnScreenshotListener listener) {
        if (listener != null) {
            listener.onComplete(adapter.getBitmap());
        }
    }
}
