/*
 * Shows the favorites screen by placing a FavoriteFragment over the whole content area under the
 * fixed title 我的收藏.
 */
package com.M.UI.profile;

import android.os.Bundle;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

/**
 * Hosts FavoriteFragment full-screen with a fixed title and the right menu disabled.
 */
public class FavoriteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialiseActionBar();

        // This is skipped after recreation, because the fragment manager has already restored the
        // existing fragment and replacing it would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FavoriteFragment()).commit();
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("我的收藏");
    }

}
