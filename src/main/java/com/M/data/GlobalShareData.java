/*
 * Keeps app-wide values in a lazily created singleton: a version code, a message count and an SMS
 * resend countdown. startCountdown starts the shared timer only when no countdown is running, and
 * it registers the singleton as the timer's observer. Each tick updates smsCounterTimer and is
 * passed on to whichever observer called startCountdown last.
 */
package com.M.data;

import com.M.utils.CountDownTimerHelper;
import com.M.utils.CountDownTimerHelper.CountDownObserver;

//procceed the data which need interim progress or processing
public class GlobalShareData implements CountDownObserver{
	/**
	 * Length of one countdown; a new countdown starts at 60 and the timer counts down from there.
	 */
	public static final int SMS_COUNTER_TIMER_TOTAL = 60;
	
	private CountDownTimerHelper countDownTimerHelper;
	private static GlobalShareData sharedInstance = null;
	private int smsCounterTimer = 0;
	private int versionCode = 0;
	private int msgCount = 0;
	private CountDownObserver currentCountDownObserver;
	
	public static GlobalShareData getInstance() {
		// The lock makes concurrent first calls create only one instance; later calls take the
		// lock only to check the field.
		synchronized (GlobalShareData.class) {
			if (sharedInstance == null) {
				sharedInstance = new GlobalShareData();
			}
		}

		return sharedInstance;
	}
	
	private GlobalShareData() {
		countDownTimerHelper = new CountDownTimerHelper();
	}

	public int getSmsCounterTimer() {
		return smsCounterTimer;
	}
	
	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	/**
	 * The first call returns 60. A call made while a countdown runs returns the current tick
	 * without restarting, and it replaces the observer, so the earlier caller receives no more
	 * ticks.
	 */
	public int startCountdown(CountDownObserver countDownObserver) {
		currentCountDownObserver = countDownObserver;
		
		// smsCounterTimer returns to 0 only through onRefresh, so no new countdown can start until
		// a tick of 0 has been reported.
		if (smsCounterTimer == 0) {
			smsCounterTimer = SMS_COUNTER_TIMER_TOTAL;
			countDownTimerHelper.startTimer(smsCounterTimer);
			countDownTimerHelper.addObserver(this, smsCounterTimer);
		}
		
		return smsCounterTimer;
	}
	
	/**
	 * Only the message count is reset; the version code and any running countdown are left as they
	 * are.
	 */
	public void clearPrivateData() {
		msgCount = 0;
	}

	@Override
	public void onShoot() {
		if (currentCountDownObserver != null)
			currentCountDownObserver.onShoot();
	}

	@Override
	public void onRefresh(int tick) {
		// Storing the tick here is what lets startCountdown report the remaining time and later
		// detect that the countdown has finished.
		smsCounterTimer = tick;
		
		if (currentCountDownObserver != null)
			currentCountDownObserver.onRefresh(tick);
	}
}
