/*
 * Turns accelerometer readings into shake callbacks. start registers this listener for the default
 * accelerometer, and stop unregisters it. Each accepted reading is compared with the previous one,
 * and a fast enough change calls the listener. The last readings and time are kept between events,
 * and readings closer together than 70 ms are skipped.
 */
package com.M.library;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake from the accelerometer: the change of acceleration between two readings, per
 * unit of time, above a threshold counts as one shake. Listens only between start and stop.
 */
public class ShakeListener implements SensorEventListener {
    // 速度阈值，当摇晃速度达到这值后产生作用
    private static final int SPEED_SHRESHOLD = 3000;
    // 两次检测的时间间隔
    private static final int UPTATE_INTERVAL_TIME = 70;

    private Context mContext;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;

    /**
     * The readings start at zero, so the first accepted event is compared against zeros.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Starting at 0 makes the first interval equal to the whole clock time, which makes the first
     * speed tiny, so the first event never counts as a shake.
     */
    private long lastUpdateTime;

    public interface OnShakeListener {
        public void onShake();
    }

    public ShakeListener(Context context) {
        mContext = context;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // A device without an accelerometer simply never shakes.
        if (sensor != null) {
            // Events that arrive within 70 ms of the last accepted one are dropped in
            // onSensorChanged.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            // sensorManager is kept, so start may be called again after stop.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        // The time is updated only for accepted events, so skipped ones do not shorten the next
        // interval.
        lastUpdateTime = currentUpdateTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Example: one axis changes by 21 over 70 ms, giving 21 / 70 * 10000 = 3000, which just
        // reaches the threshold. A change of 2 over 70 ms gives about 286, which does not.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
