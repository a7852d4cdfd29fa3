/*
 * Stand-in for the PullToRefresh library (not served by any registry): pull-to-refresh around a
 * real GridView, which takes the layout's attributes (numColumns and the like).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        this(context, null);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // The library gives the grid its own gridview id instead.
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
