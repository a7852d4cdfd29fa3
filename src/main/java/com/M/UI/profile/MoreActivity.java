/*
 * Shows the "更多" screen. It sets the navigation bar title with the right menu disabled and, on
 * first creation only, fills the content area with a MoreFlagment; on recreation the fragment
 * manager restores the existing one.
 */
package com.M.UI.profile;

import android.os.Bundle;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

//更多
public class MoreActivity extends BaseActivity {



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
                    .replace(android.R.id.content, new MoreFlagment())
                    .commit();
        }
    }


    private void initialiseActionBar(){
        initDefaultActionbar();
        NavigationBar actionbarCustome = (NavigationBar) getSupportActionBar()
                .getCustomView();
        actionbarCustome.disableRightMenu(true);
        actionbarCustome.resetTitleMenu("更多");
    }
}
