package com.M.UI;

import android.os.Bundle;
import android.view.View;

import com.M.UI.views.NavigationBar;

/**
 * Web page screen opened with the extras "url", "title" and "type" (MConstant.WEBBROWSER_TYPE_*).
 * The comments toolbar shows only for the page types that carry comments.
 */
public class BrowserWebActivity extends AbstractWebBrowserActivity {

    private String url;
    private String title;
    private int type;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MConstant.WEBBROWSER_URL_KEY, url);
        outState.putString(MConstant.WEBBROWSER_TITLE_KEY, title);
        outState.putInt(MConstant.WEBBROWSER_TYPE_KEY, type);
    }

    @Override
    protected void initialiseValues(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra(MConstant.WEBBROWSER_URL_KEY);
            title = getIntent().getStringExtra(MConstant.WEBBROWSER_TITLE_KEY);
            type = getIntent().getIntExtra(MConstant.WEBBROWSER_TYPE_KEY, 0);
        } else {
            url = savedInstanceState.getString(MConstant.WEBBROWSER_URL_KEY);
            title = savedInstanceState.getString(MConstant.WEBBROWSER_TITLE_KEY);
            type = savedInstanceState.getInt(MConstant.WEBBROWSER_TYPE_KEY, 0);
        }
    }

    @Override
    protected void initialiseActionbar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu(title);
    }

    @Override
    protected void initialiseLayout() {
        if (hasComments()) {
            commentsToolbar.setVisibility(View.VISIBLE);
            commentsToolbar.getBtnShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClicked();
                }
            });
            commentsToolbar.getBtnComments().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentsClicked();
                }
            });
        } else {
            commentsToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getURL() {
        return url;
    }

    // 新闻、文化、产品页面带评论
    private boolean hasComments() {
        return type == MConstant.WEBBROWSER_TYPE_NEWS
                || type == MConstant.WEBBROWSER_TYPE_CULTURE
                || type == MConstant.WEBBROWSER_TYPE_PRODUCT;
    }

    /**
     * Hook for the toolbar's share button: opening the share screen is joined in a later issue.
     */
    protected void onShareClicked() {
    }

    /**
     * Hook for the toolbar's comments button: opening the comments screen is joined in a later
     * issue.
     */
    protected void onCommentsClicked() {
    }
}
