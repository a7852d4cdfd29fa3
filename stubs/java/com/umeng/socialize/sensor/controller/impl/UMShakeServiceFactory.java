/*
 * Stand-in for the Umeng social SDK (not served by any registry): gives the shake service for a
 * descriptor (one per descriptor). Shakes are read from the accelerometer through SensorManager.
 */
package com.umeng.socialize.sensor.controller.impl;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMAppAdapter;
import com.umeng.socialize.sensor.controller.UMShakeService;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shake service per descriptor string, kept in a static map, so repeated lookups
 * with the same descriptor share one speed threshold and one set of registered activities.
 * Registering an activity puts an accelerometer listener on its SensorManager, replacing any
 * earlier one for that activity. A reading at least 70 ms after the last counted one, whose speed
 * reaches the threshold and comes at least one second after the previous strong reading, gets a
 * screenshot from the adapter and passes it to the listener.
 */
public class UMShakeServiceFactory {

    private static final Map<String, UMShakeService> SERVICES = new HashMap<String, UMShakeService>();

    private UMShakeServiceFactory() {
    }

    public static synchronized UMShakeService getShakeService(String descriptor) {
        UMShakeService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new ShakeService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }

    private static class ShakeService implements UMShakeService {

        /**
         * Readings closer together than this (ms) are skipped.
         */
        private static final int UPDATE_INTERVAL_TIME = 70;
        /**
         * Strong readings less than this time (ms) apart belong to the same shake.
         */
        private static final int SHAKE_QUIET_TIME = 1000;

        private final UMScrShotController mScrShotController = new UMScrShotController();
        private final Map<Activity, SensorEventListener> mListeners = new HashMap<Activity, SensorEventListener>();
        private int mSpeedThreshold = 2000;

        @Override
        public void setShakeSpeedShreshold(int speedThreshold) {
            mSpeedThreshold = speedThreshold;
        }

        @Override
        public void registerShakeToScrShot(final Activity activity, final UMAppAdapter adapter,
                                           final UMScrShotController.OnScreenshotListener listener) {
            unregisterShakeListener(activity);
            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // A device without an accelerometer simply never shakes.
            if (sensor == null) {
                return;
            }
            SensorEventListener sensorListener = new SensorEventListener() {
                private float lastX;
                private float lastY;
                private float lastZ;
                private long lastUpdateTime;
                private long lastShakeTime;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    long now = System.currentTimeMillis();
                    long interval = now - lastUpdateTime;
                    if (interval < UPDATE_INTERVAL_TIME) {
                        return;
                    }
                    lastUpdateTime = now;

                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    float deltaX = x - lastX;
                    float deltaY = y - lastY;
                    float deltaZ = z - lastZ;
                    lastX = x;
                    lastY = y;
                    lastZ = z;

                    double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                            / interval * 10000;
                    if (speed >= mSpeedThreshold) {
                        if (now - lastShakeTime >= SHAKE_QUIET_TIME) {
                            takeScrShot(activity, adapter, listener);
                        }
                        lastShakeTime = now;
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
            mListeners.put(activity, sensorListener);
        }

        @Override
        public void unregisterShakeListener(Activity activity) {
            SensorEventListener sensorListener = mListeners.remove(activity);
            if (sensorListener != null) {
                SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorListener);
                }
            }
        }

        @Override
        public void takeScrShot(Activity activity, UMAppAdapter adapter, UMScrShotController.OnScreenshotListener listener) {
            mScrShotController.takeScreenShot(adapter, listener);
        }
    }
}
