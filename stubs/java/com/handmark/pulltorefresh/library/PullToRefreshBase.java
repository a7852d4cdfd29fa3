/*
 * Stand-in for the PullToRefresh library (not served by any registry): a vertical container that
 * holds a refreshable view and a small text indicator ("下拉刷新" / "松开刷新" / "正在刷新...").
 * Pulling down while the view is at its top and releasing past a threshold calls the refresh
 * listener; setRefreshing() shows the refreshing state, onRefreshComplete() resets it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Pulled distance is the finger's travel divided by this, as a drag with some resistance.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Pulled distance (dp) past which a release starts a refresh.
     */
    private static final int RELEASE_THRESHOLD_DP = 64;

    /**
     * This stub has only two modes, whereas the library also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    /**
     * This stub has only these four states, whereas the library also has MANUAL_REFRESHING and
     * OVERSCROLLING.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T mRefreshableView;
    private final TextView mIndicator;
    private final int mTouchSlop;
    private final int mReleaseThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private boolean mScrollingWhileRefreshingEnabled = false;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnPullEventListener<T> mOnPullEventListener;

    private boolean mIsBeingDragged = false;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mReleaseThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                RELEASE_THRESHOLD_DP, getResources().getDisplayMetrics());

        mRefreshableView = createRefreshableView(context, attrs);

        mIndicator = new TextView(context);
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mIndicator.setTextColor(Color.GRAY);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mIndicator.setPadding(0, padding, 0, padding);
        mIndicator.setVisibility(View.GONE);
        addIndicator(mIndicator);

        super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Builds the wrapped view; the layout's attributes are handed on to it.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the wrapped view shows its very top, so a downward drag becomes a pull.
     */
    protected boolean isReadyForPull() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /**
     * Places the indicator above the wrapped view; the list variant puts it in a header row.
     */
    protected void addIndicator(TextView indicator) {
        super.addView(indicator, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Children declared in a layout go into the wrapped view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    /**
     * Shows the refreshing state; loading is up to the caller, which starts it next to this call.
     */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            setState(State.REFRESHING);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private void setState(State state) {
        mState = state;
        switch (state) {
            case RESET:
                scrollTo(0, 0);
                mIndicator.setVisibility(View.GONE);
                break;
            case PULL_TO_REFRESH:
                showIndicator("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                showIndicator("松开刷新");
                break;
            case REFRESHING:
                scrollTo(0, 0);
                if (mMode != Mode.DISABLED) {
                    showIndicator("正在刷新...");
                }
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, mMode);
        }
    }

    private void showIndicator(String text) {
        mIndicator.setText(text);
        mIndicator.setVisibility(View.VISIBLE);
        onIndicatorShown();
    }

    /**
     * Called when the indicator turns visible, for variants that must scroll it into view.
     */
    protected void onIndicatorShown() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing, the wrapped view keeps its touches only if scrolling is allowed.
                if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (!isRefreshing() && isReadyForPull()) {
                    float dy = event.getY() - mLastMotionY;
                    float dx = event.getX() - mLastMotionX;
                    if (dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isRefreshing() && isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that no child took reaches here without passing the intercept check.
                if (!mIsBeingDragged && !isRefreshing() && isReadyForPull()
                        && event.getY() - mInitialMotionY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    onPull();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        setState(State.REFRESHING);
                        mOnRefreshListener.onRefresh(this);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void onPull() {
        int distance = Math.round(Math.max(0, mLastMotionY - mInitialMotionY) / FRICTION);
        scrollTo(0, -distance);
        State state = distance >= mReleaseThreshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        if (state != mState) {
            setState(state);
        }
    }
}
