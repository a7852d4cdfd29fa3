/*
 * Hosts the news or culture list for the type extra. When the extra is missing the type defaults
 * to news, and the same value sets the title and is handed to NewsFragment.
 */
package com.M.UI.service;

import android.os.Bundle;

import com.M.UI.MConstant;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

/**
 * 新闻资讯（type 1）或企业文化（type 3）的列表，extra "type" 取 MConstant.NEWS_KEY_TYPE。
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(MConstant.NEWS_KEY_TYPE, MConstant.WEBBROWSER_TYPE_NEWS);
        initialiseActionBar(type);

        // On recreation the fragment manager restores NewsFragment together with its type
        // argument, so it is added only here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, NewsFragment.newInstance(type))
                    .commit();
        }
    }

    private void initialiseActionBar(int type) {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        // Every type other than culture gets the news title.
        navigationBar.resetTitleMenu(type == MConstant.WEBBROWSER_TYPE_CULTURE ? "企业文化" : "新闻资讯");
    }
}
