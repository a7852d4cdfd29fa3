/*
 * Hosts PointsExchangeFragment as the whole content view, under a navigation bar with a fixed
 * title and no right action. The fragment is added only on first creation, because after
 * recreation the fragment manager restores the one already attached. Adding it again would place a
 * second copy on top.
 */
package com.M.UI.points;

import android.os.Bundle;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

/**
 * 董元兑换活动 的界面，所有活动都是在同一个activity中显示的
 */
public class PointsExchangeActivity extends BaseActivity {

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialiseActionBar();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PointsExchangeFragment())
                    .commit();
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();

        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("董元兑换活动");
    }
}
