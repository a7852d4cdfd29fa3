/*
 * Drives per-observer countdowns from one CountDownTimer that ticks every second. Each registered
 * observer has its own remaining tick count. Every tick decrements that count and reports it
 * through onRefresh, until the count drops below zero; then onShoot fires and the observer is
 * removed. startTimer must run for any ticks to arrive, and observers can be added before or after
 * it.
 */
package com.M.utils;

import android.os.CountDownTimer;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class CountDownTimerHelper {
	private CountTimer countTimer;
	/**
	 * Weak keys let an observer that is no longer referenced anywhere else drop out without a call
	 * to removeObserver.
	 */
	private WeakHashMap<CountDownObserver, Integer> countDownObservers = new WeakHashMap<CountDownObserver, Integer>();

	public interface CountDownObserver {
		public void onRefresh(int timetick);

		public void onShoot();
	}

	private class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        public void onTick(long millisUntilFinished) {
        	Iterator<Map.Entry<CountDownObserver, Integer>> iterator = countDownObservers.entrySet().iterator();
        	while (iterator.hasNext()) {
        	     Map.Entry<CountDownObserver, Integer> entry = iterator.next();
        	     Integer timetick = entry.getValue();
        	     CountDownObserver curObserver = entry.getKey();
        	     // An observer added with 2 gets onRefresh(1), then onRefresh(0), then onShoot on
        	     // the third tick.
        	     timetick = timetick - 1;
        	     if (timetick < 0) {
        	    	 curObserver.onShoot();
        	    	 iterator.remove();
        	     } else {
        	    	 curObserver.onRefresh(timetick);
        	    	 entry.setValue(timetick);
        	     }
        	} 
        }
    }
	
	public void stopTimer() {
		if (countTimer != null) {
			countTimer.cancel();
			countTimer = null;
		}
	}
	
	public void startTimer(int timetick) {
		// Cancels any running timer first, so only one timer ticks the observers.
		stopTimer();
		long durationMillisInFuture = timetick == 0 ? timetick * 1000 : Long.MAX_VALUE;
		countTimer = new CountTimer(durationMillisInFuture, 1000);
		countTimer.start();
	}

	public void addObserver(CountDownObserver observer, int timetick) {
		countDownObservers.put(observer, timetick);
	}

	public void removeObserver(CountDownObserver observer) {
		countDownObservers.remove(observer);
	}

	public void removeAllObserver() {
		countDownObservers.clear();
	}
}
