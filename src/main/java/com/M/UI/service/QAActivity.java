/*
 * Hosts QAFragment over the whole content area under the fixed title 在线问答, adding it only on first
 * creation so a recreated activity keeps its restored fragment.
 */
package com.M.UI.service;

import android.os.Bundle;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

/**
 * 在线问答：常见问题入口和问题列表（QAFragment）。
 */
public class QAActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialiseActionBar();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new QAFragment())
                    .commit();
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("在线问答");
    }
}
