/*
 * Stand-in for the PullToRefresh library (not served by any registry): the shared part of the
 * list and grid variants. It listens to the wrapped AbsListView's scrolling, hands it on to the
 * caller's scroll listener, and calls the last-item listener when the last row comes into view
 * (and again when scrolling stops there).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    private boolean mLastItemVisible;
    private AbsListView.OnScrollListener mOnScrollListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;

    private final Runnable mLastItemVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            // Rows added since it was posted (a reply that came first) take the last row out of view.
            T view = getRefreshableView();
            if (mOnLastItemVisibleListener != null && view.getLastVisiblePosition() >= view.getCount() - 1) {
                mOnLastItemVisibleListener.onLastItemVisible();
            }
        }
    };

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected boolean isReadyForPull() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Position 1 is allowed too: the list's zero-height indicator row can drop out above it.
        if (view.getFirstVisiblePosition() <= 1) {
            View first = view.getChildAt(0);
            return first == null || first.getTop() >= view.getListPaddingTop();
        }
        return false;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (lastItemVisible && !mLastItemVisible) {
            // Posted: onScroll runs inside the list's layout pass, where the listener must not
            // change views.
            removeCallbacks(mLastItemVisibleRunnable);
            post(mLastItemVisibleRunnable);
        }
        mLastItemVisible = lastItemVisible;

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
            removeCallbacks(mLastItemVisibleRunnable);
            post(mLastItemVisibleRunnable);
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
