/*
 * Sets the navigation bar title with the right menu disabled. On first creation only, it places a
 * MessageFragment as the whole content; after recreation the fragment manager restores the
 * existing one.
 */
package com.M.UI.profile;

import android.os.Bundle;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

//消息通知
public class MessageActivity extends BaseActivity {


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
                    .replace(android.R.id.content, new MessageFragment())
                    .commit();
        }

    }

    private void initialiseActionBar(){
        initDefaultActionbar();
        NavigationBar actionbarCustome = (NavigationBar) getSupportActionBar()
                .getCustomView();
        actionbarCustome.disableRightMenu(true);
        actionbarCustome.resetTitleMenu("消息通知");
    }
}
