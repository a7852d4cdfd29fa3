/*
 * Application subclass that, on creation, installs the crash handler, sets up the shared
 * ImageLoader with the default configuration and starts location updates whose callbacks are only
 * logged. It also hands out screen metrics, cached from the current Activity's display once an
 * Activity exists, and a Handler bound to the thread that constructs the application.
 */
package com.M.mproduct;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;

import com.M.core.BaseApplication;
import com.M.library.IMyLocationListener;
import com.M.library.LocationManager;
import com.M.utils.crashlog.CrashManager;
import com.M.utils.crashlog.CrashManagerConstants;
import com.M.utils.log.AppLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 继承baseapplication，做一些产品个性化设置
 */
public class MProductApplication extends BaseApplication {

	/**
	 * Returns the cached metrics when present, otherwise reads them from the current Activity's
	 * default display and caches them. With no Activity it returns a new 480 by 800 object without
	 * caching it, so a later call made while an Activity exists still fills the cache.
	 */
	public DisplayMetrics getDisplayMetrics() {
		if (this.displayMetrics != null) {
			return displayMetrics;
		}else {
			Activity context = getActivity();
			if (context != null) {
				// 获取窗口和分辨率相关对象，该对象用于获取屏幕密度
				Display display = getActivity().getWindowManager().getDefaultDisplay();
				// 获取DisplayMetrics对象
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				displayMetrics = metrics;

				return displayMetrics;
			} else {
				// 没有Activity时返回默认分辨率，不缓存
				DisplayMetrics defDisplayMetrics = new DisplayMetrics();
				defDisplayMetrics.widthPixels = 480;
				defDisplayMetrics.heightPixels = 800;
				return defDisplayMetrics;
			}
		}
	}
	/**
	 * Stays null until a call finds an Activity; after that it is never recomputed.
	 */
	private DisplayMetrics displayMetrics = null;

	public boolean startedApp = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// 这里是App入口,需要注册自定义异常处理handler
		CrashManagerConstants.loadFromContext(this);
		CrashManager.registerHandler();
		// 初始化imageloader
		ImageLoader.getInstance().init(
		        ImageLoaderHelper.buildDefaultImageLoaderConf(getApplicationContext()));

		// 注册位置监听定位回调监听
		LocationManager.getInstance(this).registerLocationListener(new IMyLocationListener() {
			@Override
			public void onReceiveLocation(double latitude, double longitude, String address) {
				AppLogger.d("latitude=" + latitude + " longitude=" + longitude + " address="
				        + address);
			}
		});

		// Started only after the listener above is registered, so callbacks from this request
		// already have a receiver.
		LocationManager.getInstance(this).startLocationRequest();

	}

	public String getSpecialToken() {
		return "";
	}

	/**
	 * LinkedHashMap keeps the entries in insertion order.
	 */
	private Map<String, Bitmap> emotionsPic = new LinkedHashMap<String, Bitmap>();
	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread constructing the
	 * application, which for an Android Application is the main thread.
	 */
	private Handler handler = new Handler();

	public Handler getHandler() {
		return this.handler;
	}

	public boolean tokenExpiredDialogIsShowing = false;
}
