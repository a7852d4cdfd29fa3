/*
 * Shows a splash screen for up to three seconds, then opens MainActivity when the current account
 * is logged in and LoginActivity otherwise. A background thread started in onResume does the
 * waiting. onPause and the back key interrupt it, which makes it return without navigating, while
 * a touch wakes it early to skip the rest of the delay. An intent carrying a true EXIT extra
 * finishes the activity.
 */
package com.M.UI.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.M.UI.main.MainActivity;
import com.M.core.BaseActivity;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.utils.log.AppLogger;

public class LaunchActivity extends BaseActivity {

    /**
     * Replaced on each resume and set to null when stopped; the thread object also serves as the
     * monitor for the timed wait and the touch wake-up.
     */
    private Thread mSplashThread;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_layout);
        
        getSupportActionBar().hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSplashThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSplashThread();
    }

    @Override
    public void onBackPressed() {
        stopSplashThread();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean quit = intent.getBooleanExtra("EXIT", false);
        if (quit) {
        	finish();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent evt) {        
        if(evt.getAction() == MotionEvent.ACTION_DOWN){
        	if(mSplashThread != null)
        	synchronized(mSplashThread){
                mSplashThread.notifyAll();
            }
        }
        return true;
    }

    private void startSplashThread() {
        // Stopping first keeps at most one splash thread alive per resume.
        stopSplashThread();
        final LaunchActivity activity = this;
        mSplashThread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized(this){
                        wait(3000);
                    }
                } catch(InterruptedException ex){
                	AppLogger.d(ex.toString());
                	return;
                } 
                
                UserAccount currentUserAccount = MUserManager.getInstance().getCurrentUserAccount();
                Intent intent = new Intent();
                if(currentUserAccount != null && currentUserAccount.isLogin())
                	intent.setClass(activity, MainActivity.class);
                else
                	intent.setClass(activity, LoginActivity.class);
                startActivity(intent);
                
                interrupt();
            }
        };
        
        mSplashThread.start();       
    }

    private void stopSplashThread() {
        if(mSplashThread != null && mSplashThread.isAlive())
            mSplashThread.interrupt();
        mSplashThread = null;
    }
}
