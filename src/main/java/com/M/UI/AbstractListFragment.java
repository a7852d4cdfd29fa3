/*
 * Drives a paged pull-to-refresh list: a pull or the first show loads the first page, and reaching
 * or tapping the footer loads the next page while more items remain. loadingType records which
 * load is running (idle, refresh or more) and decides in onLoadSuccess whether the reply replaces
 * the model or is appended to it. Loads start through loadNewData or loadMoreData, which first
 * cancel any running request via stopCurrentLoad. Each reply enters onTaskFinished, which merges
 * it, refreshes the adapter, restores the scroll position and ends the load. The footer shows a
 * tap-to-load prompt, a loading spinner or nothing, recomputed from the model's loaded and total
 * counts.
 */
package com.M.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.core.BaseFragment;
import com.M.model.AbstractListModel;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.MBaseAuthRequest;
import com.M.utils.setting.SettingUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public abstract class AbstractListFragment<T extends AbstractListModel> extends BaseFragment implements IMRequestFinishHandler {

    /**
     * Last values reported by onScroll; onTaskFinished uses currentFirstVisibleItem to put the
     * list back where it was after the adapter changes.
     */
    private int currentFirstVisibleItem;
    private int currentVisibleItemCount;
    private int currentTotalItemCount;

    protected BaseAdapter listDataAdapter;
    /**
     * Holds at most one request and is null when idle; each load method cancels the previous
     * request before replacing it.
     */
    protected MBaseAuthRequest<T> dataRequest;
    /**
     * Null until the first refresh succeeds; a next-page reply arriving before that has nothing to
     * append to and is ignored.
     */
    protected T dataModel;

    /**
     * Set to refresh or more only after a request has actually started, and set back to idle in
     * stopCurrentLoad.
     */
    ListLoadingType loadingType;

    @InjectView(R.id.listView)
    protected PullToRefreshListView pullToRefreshListView;
    @InjectView(R.id.empty)
    protected TextView empty;
    @InjectView(R.id.progressbar)
    protected ProgressBar progressBar;
    protected View footerView;

    public ListLoadingType getLoadingType() {
        return this.loadingType;
    }

    public boolean isLoadingMore() {
        return this.loadingType == ListLoadingType.more;
    }

    public boolean isLoadingRefresh() {
        return this.loadingType == ListLoadingType.refresh;
    }

    public enum ListLoadingType {
        idle, refresh, more
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the field would be null, not idle, until the first stopCurrentLoad.
        loadingType = ListLoadingType.idle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_layout, container, false);
        buildLayout(inflater, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefreshListView.setOnRefreshListener(listViewOnRefreshListener);
        pullToRefreshListView.setOnLastItemVisibleListener(listViewOnLastItemVisibleListener);
        pullToRefreshListView.setOnScrollListener(listViewOnScrollListener);
        pullToRefreshListView.setOnItemClickListener(listViewOnItemClickListener);
        pullToRefreshListView.setOnPullEventListener(getPullEventListener());

        buildListAdapter();

        // A non-null saved state means the fragment is being recreated, so the automatic first
        // load is skipped; subclasses can also turn it off through autoRefresh.
        if (savedInstanceState == null && autoRefresh()) {
            pullToRefreshListView.setRefreshing();
            onLoadRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCurrentLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopCurrentLoad();
        }
    }

    protected void buildLayout(LayoutInflater inflater, View parentView) {
        ButterKnife.inject(this, parentView);

        progressBar.setVisibility(View.GONE);

        getListView().setHeaderDividersEnabled(false);
        getListView().setScrollingCacheEnabled(false);

        // Runs before the footer is added, so a subclass can add list headers at this point.
        setupHeaderView();

        // Inflated without a parent and assigned before setupFooterView, because the footer
        // display methods read footerView.
        footerView = inflater.inflate(R.layout.listview_footer_layout, null);
        getListView().addFooterView(footerView);
        setupFooterView();
    }

    protected void setupFooterView() {
        // Example: 20 loaded of 50 in total shows the tap-to-load prompt; 50 of 50, or no model
        // yet, hides the footer.
        if (showFooterView()) {
            displayFooterView();
        } else {
            dismissFooterView();
        }
    }

    protected void setupHeaderView() {
    }

    public void setPullToRefreshMode(PullToRefreshBase.Mode mode) {
        if (null != pullToRefreshListView)
            pullToRefreshListView.setMode(mode);
    }

    private SoundPullEventListener<ListView> getPullEventListener() {
        SoundPullEventListener<ListView> listener = new SoundPullEventListener<ListView>(getActivity());
        // Sounds are registered only if the setting is on when the view is created; otherwise the
        // listener plays nothing.
        if (SettingUtility.getEnableSound()) {
            listener.addSoundEvent(PullToRefreshBase.State.RELEASE_TO_REFRESH, R.raw.psst1);
            listener.addSoundEvent(PullToRefreshBase.State.RESET, R.raw.pop);
        }
        return listener;
    }

    private PullToRefreshBase.OnLastItemVisibleListener listViewOnLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            // Starts a next-page load only while items remain and none is already running.
            if (showFooterView() && !isLoadingMore()) {
                displayLoadingFooterView();
                onLoadMore();
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            onLoadRefresh();
        }
    };

    private AbsListView.OnScrollListener listViewOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            listViewScrollState = scrollState;
            // Only touch scrolling and flinging change the flag; the idle state leaves it alone,
            // so isListViewFling keeps its last value until the next touch or fling.
            switch (scrollState) {
                case SCROLL_STATE_TOUCH_SCROLL:
                    enableRefreshTime = true;
                    break;
                case SCROLL_STATE_FLING:
                    enableRefreshTime = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            currentFirstVisibleItem = firstVisibleItem;
            currentVisibleItemCount = visibleItemCount;
            currentTotalItemCount = totalItemCount;
            onListViewScroll();
        }
    };

    protected void onListViewScroll() {
    }

    private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            getListView().clearChoices();
            int headerViewsCount = getListView().getHeaderViewsCount();
            // Positions count list headers first: with one header and 10 loaded items, position 0
            // is the header, 1 to 10 map to data indexes 0 to 9, and 11 reaches isLastItem (11 - 1
            // >= 10).
            if (isHeaderView(position)) {
                listHeaderViewItemClick(parent, view, position, id);
            } else if (isPositionBetweenHeaderViewAndFooterView(position)) {
                // Subtracting the header count turns the adapter position into an index into the
                // model's list.
                int position_in_datasource = position - headerViewsCount;
                listViewItemClick(parent, view, position_in_datasource, id);
            } else if (isLastItem(position)) {
                // A footer tap starts the next page unless one is already loading; unlike the
                // last-item listener it does not check showFooterView.
                if (!isLoadingMore()) {
                    displayLoadingFooterView();
                    onLoadMore();
                }
            }
        }

        boolean isHeaderView(int position) {
            // With no model yet every tap is treated as a header tap, so the null branch of
            // isLastItem is never reached from onItemClick.
            if (null == dataModel)
                return true;
            else {
                int headerViewsCount = getListView().getHeaderViewsCount();
                if (position < headerViewsCount) {
                    return true;
                }
            }
            return false;
        }

        boolean isPositionBetweenHeaderViewAndFooterView(int position) {
            return (null != dataModel && position - getListView().getHeaderViewsCount() < dataModel.getNumber() && position - getListView().getHeaderViewsCount() >= 0);
        }

        boolean isLastItem(int position) {
            return (null == dataModel || position - 1 >= dataModel.getNumber());
        }
    };

    protected void listHeaderViewItemClick(AdapterView parent, View view, int position, long id) {

    }

    /**
     * Receives the index into the model's data, not the raw adapter position.
     */
    protected abstract void listViewItemClick(AdapterView parent, View view, int position, long id);

    private int listViewScrollState = -1;
    /**
     * Written by the scroll listener and read through isListViewFling.
     */
    private volatile boolean enableRefreshTime = true;

    protected void dismissFooterView() {
        // Checked because setupFooterView can run through stopCurrentLoad, and this method has no
        // other guard on footerView.
        if (footerView != null) {
            footerView.findViewById(R.id.refresh).setVisibility(View.GONE);
            footerView.findViewById(R.id.refresh).clearAnimation();
            footerView.findViewById(R.id.listview_footer).setVisibility(View.GONE);
        }
    }

    protected void displayLoadingFooterView() {
        TextView tv = (TextView) footerView.findViewById(R.id.listview_footer);
        tv.setVisibility(View.VISIBLE);
        tv.setText(getString(R.string.loading));

        View view = footerView.findViewById(R.id.refresh);
        view.setVisibility(View.VISIBLE);
        // The spinner animation runs until displayFooterView or dismissFooterView clears it.
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.refresh));
    }

    protected void displayFooterView() {
        TextView tv = (TextView) footerView.findViewById(R.id.listview_footer);
        tv.setVisibility(View.VISIBLE);
        tv.setText(getString(R.string.click_to_load_older_message));

        View view = footerView.findViewById(R.id.refresh);
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }


    public void startRefresh() {
        // loadNewData stops the load again; stopping here first ends any running load before
        // setRefreshing shows the pull indicator.
        if (dataRequest != null) {
            stopCurrentLoad();
        }

        pullToRefreshListView.setRefreshing();
        onLoadRefresh();
    }

    protected void loadNewData() {
        stopCurrentLoad();
        // stopCurrentLoad resets loadingType to idle, so the new type has to be set after it, and
        // only once a request has actually started.
        dataRequest = buildNewRequest();

        if (dataRequest != null) {
            dataRequest.startRequest(getActivity());
            this.loadingType = ListLoadingType.refresh;
        }
    }

    protected void loadMoreData() {
        stopCurrentLoad();
        dataRequest = buildMoreRequest();
        if (dataRequest != null) {
            dataRequest.startRequest(getActivity());
            this.loadingType = ListLoadingType.more;
        }
    }

    protected void stopCurrentLoad() {
        if (dataRequest != null) {
            dataRequest.cancelRequest(getActivity());
            dataRequest = null;
        }

        // Checked before loadingType returns to idle, so the pull indicator is closed only after a
        // refresh; setupFooterView then recomputes the footer from the current counts.
        if (this.isLoadingRefresh()) {
            pullToRefreshListView.onRefreshComplete();
        }

        setupFooterView();

        loadingType = ListLoadingType.idle;
    }

    protected boolean showFooterView() {
        return (null != dataModel && dataModel.getNumber() < dataModel.getTotalnum());
    }

    protected boolean autoRefresh() {
        return true;
    }

    protected abstract MBaseAuthRequest<T> buildNewRequest();

    protected abstract MBaseAuthRequest<T> buildMoreRequest();

    protected abstract void buildListAdapter();

    protected void onLoadRefresh() {
        loadNewData();
        // Runs after loadNewData because stopCurrentLoad inside it may have shown the footer
        // through setupFooterView, and a refresh keeps the footer hidden.
        dismissFooterView();
    }

    protected void onLoadMore() {
        loadMoreData();
        // Set after loadMoreData, whose stopCurrentLoad would otherwise reset the footer to its
        // prompt.
        displayLoadingFooterView();
    }

    protected void onLoadSuccess() {
        // onTaskFinished calls this before stopCurrentLoad, so dataRequest and loadingType still
        // describe the finished load at this point.
        if (dataRequest != null) {
            T listModel = dataRequest.getModel();
            if (listModel != null) {
                if (isLoadingRefresh()) {
                    if (this.dataModel == null) {
                        this.dataModel = listModel;
                    } else {
                        // Example: a refresh returning 20 of 50 replaces the list and the total,
                        // even if 40 items were loaded before.
                        this.dataModel.setNewListData(listModel.getListdata(), listModel.getTotalnum());
                    }
                } else {
                    // A next-page reply only appends items; the total kept from the last refresh
                    // is not updated.
                    if (this.dataModel != null)
                        this.dataModel.addMoreListData(listModel.getListdata());
                }
            }
        }
    }

    protected void onLoadFail(int nErrorCode, String strErrorReason) {
        Crouton.makeText(getActivity(), strErrorReason, Style.ALERT).show();
    }

    /**
     * Stays true after a fling until the next touch scroll begins.
     */
    public boolean isListViewFling() {
        return !enableRefreshTime;
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }

    public ListView getListView() {
        return pullToRefreshListView.getRefreshableView();
    }

    public void scrollToTop() {
        ListView listView = getListView();
        // Scrolls only when the model holds at least one item.
        if (listView != null && dataModel != null && dataModel.getNumber() > 0) {
            listView.smoothScrollToPosition(0);
        }
    }

    protected void showListView() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTaskFinished(Object clientContext, int nErrorCode, String strErrorReason) {
        if (nErrorCode == 0) {
            onLoadSuccess();
        } else {
            onLoadFail(nErrorCode, strErrorReason);
        }

        // The adapter is notified after a failure as well as after a success.
        listDataAdapter.notifyDataSetChanged();
        // Restores the first visible row recorded by onScroll, pinned to the top edge, so the list
        // does not jump when its data changes.
        getListView().setSelectionFromTop(currentFirstVisibleItem, 0);
        // Must come last: it closes the pull indicator based on loadingType, clears the request,
        // and shows or hides the footer from the counts just merged.
        stopCurrentLoad();
    }

}
