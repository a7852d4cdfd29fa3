/*
 * Wraps a single Baidu LocationClient as a lazily created singleton. The constructor sets the
 * options and starts the client. startLocationRequest restarts it if needed and asks for a fix.
 * The inner listener keeps the newest fix, logs it, stops the client and forwards latitude,
 * longitude and address to every registered IMyLocationListener. The coordinate getters read that
 * stored fix.
 */
package com.M.library;

import android.content.Context;

import com.M.utils.log.AppLogger;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

/**
 * 
 * 百度地图Api定位
 */
public class LocationManager {
	/**
	 * Sole instance, created on the first getInstance call.
	 */
	private static LocationManager mInstance = null;
	private LocationClient mLocationClient = null;
	private Context mContext = null;
	/**
	 * An ArrayList, so adding the same listener twice notifies it twice per fix, and each remove
	 * drops one occurrence.
	 */
	private ArrayList<IMyLocationListener> mListenerList = new ArrayList<IMyLocationListener>();
	/**
	 * Stays null until the first non-null fix arrives, and is then replaced by each later fix.
	 */
	private BDLocation mLastLocation = null;

	final public static String KEY = "YOUR_BAIDU_ACCESS_KEY";

	/**
	 * Synchronized so concurrent first calls build only one instance. Only the context from that
	 * first call is kept and later ones are ignored.
	 */
	public static synchronized LocationManager getInstance(Context context) {
		if (null == mInstance) {
			mInstance = new LocationManager(context);
		}
		return mInstance;
	}

	/**
	 * The listener and options are set before start so the client runs with them from its first
	 * fix.
	 */
	private LocationManager(Context context) {
		mContext = context;
		mLocationClient = new LocationClient(mContext);
		mLocationClient.setAccessKey(KEY);
		mLocationClient.registerLocationListener(new MyLocationListener());
		setLocationOption();
		mLocationClient.start();
	}

	private void start() {
		if (mLocationClient != null && !mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	private void stop() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		// Coordinates are requested in the bd09ll system, and all address detail is requested so
		// getAddrStr can be filled.
		option.setOpenGps(true); // 打开gps
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		option.disableCache(true);// 禁止启用缓存定位
		option.setPoiNumber(0); // 最多返回POI个数
		option.setPoiExtraInfo(false); // 是否需要POI的电话和地址等详细信息
		option.setPriority(1); // 设置定位优先级
		mLocationClient.setLocOption(option);
	}

	/**
	 * The client is stopped after every fix, so it is restarted here before requesting. This
	 * returns requestLocation's code, or -1 when there is no client.
	 */
	public int startLocationRequest() {  
        int errorCode=-1;
        if (mLocationClient != null) {  
            if (mLocationClient.isStarted()) {  
                errorCode=mLocationClient.requestLocation();  
            } else {  
                mLocationClient.start();  
                errorCode=mLocationClient.requestLocation();  
            }  
        }  
        return errorCode;
    }  

	public void registerLocationListener(IMyLocationListener listener) {
		if (listener != null) {
			mListenerList.add(listener);
		}
	}

	public void unRegisterLocationListener(IMyLocationListener listener) {
		if (listener != null) {
			mListenerList.remove(listener);
		}
	}
	
	/**
	 * Empty string until a fix has arrived, otherwise the latitude as decimal text. The longitude
	 * getter below follows the same rule.
	 */
	public String getLocationLatitude() {
		return mLastLocation==null?"":Double.toString(mLastLocation.getLatitude());
	}
	
	public String getLocationLongitude() {
		return mLastLocation==null?"":Double.toString(mLastLocation.getLongitude());
	}
	
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null callback is ignored and the previous fix is kept.
			if (location != null) {
				mLastLocation = location;
				// Builds a multi-line summary of the fix and logs it at error level. Speed and
				// satellites are added only for GPS fixes, and the address only for network fixes.
				StringBuffer sb = new StringBuffer(256);  
                sb.append("time : ");  
                sb.append(mLastLocation.getTime());  
                sb.append("\nerror code : ");  
                sb.append(mLastLocation.getLocType());  
                sb.append("\nlatitude : ");  
                sb.append(mLastLocation.getLatitude());  
                sb.append("\nlontitude : ");  
                sb.append(mLastLocation.getLongitude());  
                sb.append("\nradius : ");  
                sb.append(mLastLocation.getRadius());  
                if (mLastLocation.getLocType() == BDLocation.TypeGpsLocation){  
                    sb.append("\nspeed : ");  
                    sb.append(mLastLocation.getSpeed());  
                    sb.append("\nsatellite : ");  
                    sb.append(mLastLocation.getSatelliteNumber());  
                } else if (mLastLocation.getLocType() == BDLocation.TypeNetWorkLocation){  
                    sb.append("\naddr : ");  
                    sb.append(mLastLocation.getAddrStr());  
                }  
                  
                sb.append("\nsdk version : ");   
                sb.append(mLocationClient.getVersion()); 
                sb.append("\nisCellChangeFlag : ");   
                sb.append(mLastLocation.isCellChangeFlag()); 
                AppLogger.e(sb.toString());  
				// Stopping here makes each request yield a single fix, and the next one must go
				// through startLocationRequest.
				stop();
				// Listeners must not register or unregister inside this callback, because changing
				// the list during the for-each throws ConcurrentModificationException.
				for (IMyLocationListener myListener : mListenerList) {
					myListener.onReceiveLocation(mLastLocation.getLatitude(),
							mLastLocation.getLongitude(), mLastLocation.getAddrStr());
				}
			}
		}

		/**
		 * POI results are not used.
		 */
		@Override
		public void onReceivePoi(BDLocation location) {

		}
	}
}
