/*
 * Keeps a static reference to the Application, set in onCreate, plus two activity slots that other
 * code sets and reads. Before onCreate has run, getInstance returns null and getAppContext throws
 * NullPointerException.
 */
package com.M.core;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
	private static BaseApplication globalContext = null;
	/**
	 * Neither activity slot is set in this class; each one holds whatever a caller stored last
	 * until it is replaced.
	 */
	private BaseActivity activity = null;
	
	private BaseActivity currentRunningActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = this;
    }


    public static BaseApplication getInstance() {
		return globalContext;
	}

	public static Context getAppContext() {
		return globalContext.getApplicationContext();
	}

	public BaseActivity getActivity() {
		return activity;
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	public BaseActivity getCurrentRunningActivity() {
		return currentRunningActivity;
	}

	public void setCurrentRunningActivity(BaseActivity currentRunningActivity) {
		this.currentRunningActivity = currentRunningActivity;
	}

}
