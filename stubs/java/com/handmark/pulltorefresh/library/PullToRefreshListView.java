/*
 * Stand-in for the PullToRefresh library (not served by any registry): pull-to-refresh around a
 * real ListView. The indicator is the ListView's one header row of its own (a non-selectable
 * frame whose text shows only while pulling or refreshing), added before any caller's headers.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    private FrameLayout mIndicatorRow;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollingWhileRefreshingEnabled(true);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void addIndicator(TextView indicator) {
        // The frame keeps the row at zero height while the indicator is gone.
        mIndicatorRow = new FrameLayout(getContext());
        mIndicatorRow.addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getRefreshableView().addHeaderView(mIndicatorRow, null, false);
    }

    /**
     * Brings the list back to its top so the indicator row shows. While it had no height the row
     * drops out of view above row 1, and a layout does not bring it back by itself.
     */
    @Override
    protected void onIndicatorShown() {
        ListView listView = getRefreshableView();
        if (listView.getFirstVisiblePosition() > 0 && listView.getCount() > 1) {
            int widthSpec = listView.getWidth() > 0
                    ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mIndicatorRow.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            listView.setSelectionFromTop(1, mIndicatorRow.getMeasuredHeight() + listView.getDividerHeight());
        }
    }
}
