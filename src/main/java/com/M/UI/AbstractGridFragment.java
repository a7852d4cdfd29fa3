/*
 * Runs a pull-to-refresh grid screen that fetches one list model over a network request and shows
 * it through an adapter the subclass builds. onCreateView inflates the layout and binds the grid,
 * and onViewCreated wires the pull and click listeners and, on a fresh start, begins the first
 * load. Each load goes startRefresh, then buildRefreshRequest, then startRequest, and the reply
 * comes back through onTaskFinished, which merges the model and then ends the load. dataRequest is
 * the one in-flight request these methods share; stopRefresh cancels and clears it, and onPause
 * and hiding both call it.
 */
package com.M.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.core.BaseFragment;
import com.M.model.AbstractListModel;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.MBaseAuthRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public abstract class AbstractGridFragment<T extends AbstractListModel> extends BaseFragment implements IMRequestFinishHandler {

    /**
     * Built by the subclass in buildListAdapter; onLoadSuccess notifies it after every merged
     * reply, so it has to exist before the first load finishes.
     */
    protected BaseAdapter gridAdapter;

    @InjectView(R.id.gridview)
    protected PullToRefreshGridView pullToRefreshGridView;

    /**
     * Non-null only between startRefresh and stopRefresh.
     */
    protected MBaseAuthRequest<T> dataRequest;
    /**
     * Null until the first successful load, after which the same instance is kept and later loads
     * update it in place.
     */
    protected T dataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gridview_layout, container, false);
        buildLayout(inflater, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pulling the grid and tapping an item both route to the overridable hooks onLoadRefresh
        // and gridViewItemClick.
        pullToRefreshGridView.setOnRefreshListener(gridViewOnRefreshListener);
        pullToRefreshGridView.setOnItemClickListener(gridViewItemClickListener);

        pullToRefreshGridView.setScrollingWhileRefreshingEnabled(true);

        // The adapter is built before the first load so onLoadSuccess has something to notify.
        buildListAdapter();

        // A non-null saved state means the fragment is being recreated, so the automatic first
        // load is skipped; subclasses can also turn it off through autoRefresh.
        if (savedInstanceState == null && autoRefresh()) {
            pullToRefreshGridView.setRefreshing();
            onLoadRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound grid through the injector's reset, so pullToRefreshGridView is null
        // from here until the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopRefresh();
        }
    }

    /**
     * Overrides must still call super, because onViewCreated dereferences pullToRefreshGridView
     * right after this runs.
     */
    protected void buildLayout(LayoutInflater inflater, View parentView) {
        ButterKnife.inject(this, parentView);
    }

    public GridView getGridView() {
        return pullToRefreshGridView.getRefreshableView();
    }

    public void setPullToRefreshMode(PullToRefreshBase.Mode mode) {
        // The null check lets callers set the mode before the view exists or after onDestroyView
        // without failing.
        if (null != pullToRefreshGridView)
            pullToRefreshGridView.setMode(mode);
    }

    private PullToRefreshBase.OnRefreshListener<GridView> gridViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            onLoadRefresh();
        }
    };

    private AdapterView.OnItemClickListener gridViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            gridViewItemClick(parent, view, position, id);
        }
    };

    protected void gridViewItemClick(AdapterView parent, View view, int position, long id) {
    }

    protected boolean autoRefresh() {
        return true;
    }

    protected void onLoadRefresh() {
        startRefresh();
    }

    protected void startRefresh() {
        // Any earlier request is cancelled first, so dataRequest only ever holds the newest one.
        stopRefresh();
        this.dataRequest = buildRefreshRequest();
        // A subclass may return null to skip loading, in which case no request is started.
        if (this.dataRequest != null) {
            this.dataRequest.startRequest(getActivity());
        }
    }

    protected void stopRefresh() {
        // With no live request there is nothing to cancel, and the pull indicator is left as it
        // is.
        if (dataRequest != null) {
            this.pullToRefreshGridView.onRefreshComplete();
            this.dataRequest.cancelRequest(getActivity());
            this.dataRequest = null;
        }
    }

    protected abstract MBaseAuthRequest<T> buildRefreshRequest();

    protected abstract void buildListAdapter();

    /**
     * The first successful load adopts the response model; later ones replace its contents via
     * setNewListData with the new total. A reply that was already on its way when onPause
     * cancelled the load finds no request and is dropped.
     */
    protected void onLoadSuccess() {
        if (dataRequest != null) {
            T listModel = dataRequest.getModel();
            if (listModel != null) {
                if (this.dataModel == null) {
                    this.dataModel = listModel;
                } else {
                    this.dataModel.setNewListData(listModel.getListdata(), listModel.getTotalnum());
                }
                this.gridAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void onLoadFail(int nErrorCode, String strErrorReason) {
        Crouton.makeText(getActivity(), strErrorReason, Style.ALERT).show();
    }

    @Override
    public void onTaskFinished(Object clientContext, int nErrorCode, String strErrorReason) {
        // Zero is the success code; any other value shows the reason as an alert Crouton.
        if (nErrorCode == 0) {
            onLoadSuccess();
        } else {
            onLoadFail(nErrorCode, strErrorReason);
        }
        // Runs after the success path so onLoadSuccess can still read the model from dataRequest;
        // it then ends the pull indicator and clears the request.
        stopRefresh();
    }
}
