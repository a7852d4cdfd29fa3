/*
 * Stand-in for the Umeng social SDK (not served by any registry): shake-to-screenshot. While
 * registered for an activity, a shake (a change of acceleration per unit of time above the speed
 * threshold) takes a screenshot of it for the listener; takeScrShot takes one at once.
 */
package com.umeng.socialize.sensor.controller;

import android.app.Activity;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMAppAdapter;

public interface UMShakeService {

    void setShakeSpeedShreshold(int speedThreshold);

    void registerShakeToScrShot(Activity activity, UMAppAdapter adapter, UMScrShotController.OnScreenshotListener listener);

    void unregisterShakeListener(Activity activity);

    void takeScrShot(Activity activity, UMAppAdapter adapter, UMScrShotController.OnScreenshotListener listener);
}
