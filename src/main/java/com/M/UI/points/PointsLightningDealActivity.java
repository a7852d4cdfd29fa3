/*
 * Hosts PointsLightningDealFragment as the whole content under a navigation bar titled for the
 * lightning-deal event, with the right menu disabled.
 */
package com.M.UI.points;

import android.os.Bundle;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

public class PointsLightningDealActivity extends BaseActivity {
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialiseActionBar();
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PointsLightningDealFragment())
                    .commit();
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("秒杀活动");
    }
}
