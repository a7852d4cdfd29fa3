/*
 * Stand-in for the Baidu location SDK (not served by any registry): the position is the newest
 * last known location of Android's GPS (when the option opens it) or network provider.
 * requestLocation() hands it, on the main thread, to every registered listener; when the device
 * knows no position, no fix is delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /**
     * requestLocation results: sent, client not started, no listener.
     */
    private static final int REQUEST_SENT = 0;
    private static final int REQUEST_NOT_STARTED = 1;
    private static final int REQUEST_NO_LISTENER = 2;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private String mAccessKey;
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setAccessKey(String accessKey) {
        mAccessKey = accessKey;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * This stub always returns this fixed text, whereas the SDK returns its own version.
     */
    public String getVersion() {
        return "stand-in";
    }

    public int requestLocation() {
        if (!mStarted) {
            return REQUEST_NOT_STARTED;
        }
        if (mListeners.isEmpty()) {
            return REQUEST_NO_LISTENER;
        }
        final Location location = lastKnownLocation();
        if (location != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BDLocation bdLocation = new BDLocation(location, mContext);
                    // A copy, as a listener may stop the client or change the list.
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                        listener.onReceiveLocation(bdLocation);
                    }
                }
            });
        }
        return REQUEST_SENT;
    }

    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        List<String> providers = new ArrayList<String>();
        if (mOption.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // No location permission: no position.
                location = null;
            } catch (IllegalArgumentException e) {
                // The device lacks this provider.
                location = null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
