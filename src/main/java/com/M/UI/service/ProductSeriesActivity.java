/*
 * Switches the content area between the series grid and the products of one series, and keeps the
 * title in step with the back stack. showSeriesProducts, which ProductSeriesFragment calls,
 * records the series title and pushes the detail fragment onto the back stack. onBackStackChanged
 * then shows the fixed title at depth 0 and the series title at any greater depth. The series
 * title is saved across recreation because the restored back stack does not carry it.
 */
package com.M.UI.service;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.model.ProductSeriesItemModel;

/**
 * 产品介绍：系列网格（ProductSeriesFragment），点系列换成该系列的酒款网格（ProductSeriesDetailFragment，
 * 可返回）。
 */
public class ProductSeriesActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    private static final String TITLE = "产品介绍";
    private static final String KEY_SERIES_TITLE = "seriesTitle";

    /**
     * Title of the series opened last; it stays null until a series is opened.
     */
    private String seriesTitle;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SERIES_TITLE, seriesTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultActionbar();
        getNavigationBar().disableRightMenu(true);
        // The listener is registered before any transaction, so every push and pop updates the
        // title.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ProductSeriesFragment())
                    .commit();
        } else {
            seriesTitle = savedInstanceState.getString(KEY_SERIES_TITLE);
        }
        // Called directly so the title is correct at creation too, including after recreation
        // while the detail fragment is still on the stack.
        onBackStackChanged();
    }

    private NavigationBar getNavigationBar() {
        return (NavigationBar) getSupportActionBar().getCustomView();
    }

    /** 打开一个系列的酒款 */
    void showSeriesProducts(ProductSeriesItemModel series) {
        // The title is recorded before the transaction commits, so it is already set when
        // onBackStackChanged runs.
        seriesTitle = series.title;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ProductSeriesDetailFragment.newInstance(series.id))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackStackChanged() {
        boolean showingSeries = getSupportFragmentManager().getBackStackEntryCount() == 0;
        getNavigationBar().resetTitleMenu(showingSeries ? TITLE : seriesTitle);
    }

    // 返回：在酒款网格时回到系列网格
    @Override
    public void onLeftMenuClicked() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
