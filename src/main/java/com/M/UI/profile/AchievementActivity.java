/*
 * Hosts the achievement list for the user ID passed in the "userID" extra, and keeps that ID
 * across recreation through the saved state. While the activity is resumed it listens for shakes.
 * Either a shake or a tap on the right menu takes a screenshot, and the screenshot listener hands
 * the bitmap to a new SNSShareHelper tagged with the achievement share type.
 */
package com.M.UI.profile;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.M.UI.MConstant;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.mproduct.R;
import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMAppAdapter;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;

//成就
public class AchievementActivity extends BaseActivity {

    UMShakeService mShakeController = UMShakeServiceFactory.getShakeService("com.umeng.share");
    private SNSShareHelper shareHelper;


    private UMScrShotController.OnScreenshotListener mScrShotListener = new UMScrShotController.OnScreenshotListener() {
        @Override
        public void onComplete(Bitmap bmp) {
            // A null bitmap starts no share.
            if (bmp != null) {
                shareHelper = new SNSShareHelper(AchievementActivity.this);
                shareHelper.setShareBitMap(bmp);
                shareHelper.setBbsType(MConstant.SHARECOMMENTS_BBSTYPE_ACHIEVEMENT);
                shareHelper.startShare();
            }
        }
    };



    /**
     * AcheivementFragment reads this when it builds its request, so it has to be set in onCreate
     * before the fragment is added.
     */
    private String userID;

    public String getUserID() {
        return userID;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save object will be retrieved at onCreate()
        outState.putString("userID",userID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are restored before the fragment transaction, because the fragment reads userID
        // from this activity.
        initialiseValues(savedInstanceState);
        initialiseActionBar();
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AcheivementFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here and unregistered in onPause, so shakes are handled only
        // while the activity is in the foreground.
        mShakeController.setShakeSpeedShreshold(2000);
        mShakeController.registerShakeToScrShot(this,new UMAppAdapter(this),mScrShotListener);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mShakeController.unregisterShakeListener(this);
    }

    @Override
    public void onRightMenuClicked() {
        mShakeController.takeScrShot(AchievementActivity.this, new UMAppAdapter(AchievementActivity.this), mScrShotListener);
    }


    private void initialiseActionBar(){
        initDefaultActionbar();
        NavigationBar actionbarCustome = (NavigationBar) getSupportActionBar()
                .getCustomView();
        // Passing false leaves the right menu enabled; here a tap on it triggers the screenshot in
        // onRightMenuClicked.
        actionbarCustome.disableRightMenu(false);
        actionbarCustome.resetRightNaviMenuBg(R.drawable.nav_share_btn);
        actionbarCustome.resetTitleMenu("成就详情");
    }


    private void initialiseValues(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On first creation the ID comes from the launching intent, for example the uid that
            // FavoriteFragment puts there.
            userID = getIntent().getStringExtra("userID");

        }
        else {
            userID = savedInstanceState.getString("userID");
        }
    }
}
