/*
 * Base fragment for a pull-to-refresh list that runs one network request at a time. onCreateView
 * inflates the list layout and injects the views, and onViewCreated wires in the refresh listener,
 * the item click listener and the refresh mode from the subclass before header and adapter setup.
 * A pull or startRefresh calls onLoadRefresh, which stores the subclass's request in dataRequest
 * and starts it. onTaskFinished sends the result to the success or failure hook, then calls
 * stopCurrentLoad, which cancels the request, clears dataRequest and ends the spinner; pausing or
 * hiding calls it too.
 */
package com.M.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.core.BaseFragment;
import com.M.model.BaseModel;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.MBaseAuthRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/*
* LocalList用于远程模型的本地呈现
* 处理下拉刷新加载的逻辑，给子类提供处理界面的接口
*
* */
public abstract class AbstractLocalListFragment<T extends BaseModel> extends BaseFragment implements IMRequestFinishHandler {

    @InjectView(R.id.listView)
    protected PullToRefreshListView pullToRefreshListView;
    @InjectView(R.id.empty)
    protected TextView empty;
    protected BaseAdapter listDataAdapter;
    /**
     * Request of the load in flight, or null when idle; onLoadSuccess reads its model, so it must
     * still be set when onTaskFinished runs.
     */
    protected MBaseAuthRequest<T> dataRequest;
    protected T dataModel;

    private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            onLoadRefresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        pullToRefreshListView.setOnItemClickListener(generateOnClickListener());
        pullToRefreshListView.setMode(getRefreshMode());
        setupHeaderView();
        buildListAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, pullToRefreshListView is null, so code that touches it must run only while
        // the view exists.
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

        // 如果是隐藏 则取消当前正在加载的网络请求
        if (hidden) {
            stopCurrentLoad();
        }
    }

    protected void buildLayout(LayoutInflater inflater, View view) {
        ButterKnife.inject(this, view);
    }

    /*
    *
    * 构建使用的listAdapter，数据传进去
    * */
    protected abstract void buildListAdapter();

    /*
    * 供子类重载使用的加载刷新用的网络请求
    * */
    protected MBaseAuthRequest<T> buildRefreshRequest() {
        // The default null makes onLoadRefresh end the refresh at once without any network call.
        return null;
    }

    /*
    *
    * 不同的listview使用不同的刷新模式
    * */
    protected abstract PullToRefreshBase.Mode getRefreshMode();

    /*
    * 子类需要添加头view的，会在此方法里
    *
    * */
    protected void setupHeaderView() {

    }

    /*
    * 列表项点击的监听,提供给子类实现具体的响应方式
    * */
    protected abstract AdapterView.OnItemClickListener generateOnClickListener();


    public PullToRefreshListView getPullToRefreshListView() {
        return this.pullToRefreshListView;
    }

    public ListView getListView() {
        return this.pullToRefreshListView.getRefreshableView();
    }

    /*
    * 停止当前正在加载的数据请求
    *
    * */
    protected void stopCurrentLoad() {
        if (dataRequest != null) {
            dataRequest.cancelRequest(getActivity());
            dataRequest = null;
            // Reached only when a request was active; with dataRequest null, stopCurrentLoad does
            // nothing.
            pullToRefreshListView.onRefreshComplete();
        }
    }

    /*
    * 点击刷新或者滚动到头的加载
    * */
    protected void onLoadRefresh() {
        dataRequest = buildRefreshRequest();
        if (dataRequest != null) {
            dataRequest.startRequest(getActivity());
        } else {
            // With no request to send, the refreshing state started by the pull or by startRefresh
            // is dismissed immediately.
            getPullToRefreshListView().onRefreshComplete();
        }
    }

    // 对于外部自动调用刷新
    // 对于有刚开始进入可以刷新数据的时候可以调用该方法
    public void startRefresh() {
        // 如果当前有正在加载的 则需要先取消当前的
        if (dataRequest != null)
            stopCurrentLoad();

        pullToRefreshListView.setRefreshing();
        onLoadRefresh();
    }

    protected void onLoadSuccess() {
        // Works because onTaskFinished calls this before stopCurrentLoad clears dataRequest.
        dataModel = dataRequest.getModel();
    }

    protected void onLoadFail(int errorCode, String errorString) {
        Crouton.makeText(getActivity(), errorString, Style.ALERT).show();
    }

    /*
    * errorCode为0表示请求成功
    *
    * */
    @Override
    public void onTaskFinished(final Object mBaseRequest, int errorCode, String errorString) {
        if (errorCode == 0) {
            onLoadSuccess();
        } else {
            onLoadFail(errorCode, errorString);
        }
        // Runs after both branches, so whatever the outcome, dataRequest is cleared and the
        // refreshing state ends.
        stopCurrentLoad();
    }

    public boolean isHeaderView(int position) {
        int headerViewsCount = getListView().getHeaderViewsCount();
        // Header rows come first in the list; for example, with one header, position 0 is the
        // header and position 1 is the first data row.
        return position < headerViewsCount;
    }
}
