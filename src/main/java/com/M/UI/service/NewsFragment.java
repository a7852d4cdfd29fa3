/*
 * Lists news or culture articles for the type in its arguments, loading ten per request from M009
 * with the type as catid. The base list class calls buildNewRequest for the first page and
 * buildMoreRequest for later ones, where the offset is the count already in dataModel, and the
 * adapter reads that same dataModel. Tapping a row opens BrowserWebActivity with the row's url,
 * title, tid, reply count and serialized item, plus this fragment's type, which sets the toolbar
 * on that page.
 */
package com.M.UI.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.views.NewsItemView;
import com.M.model.NewsListItem;
import com.M.model.NewsListModel;
import com.M.net.M009NewsListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;

/**
 * News or culture articles page by page (M009, catid = type); a row opens the article page.
 */
public class NewsFragment extends AbstractListFragment<NewsListModel> {

    /**
     * Used both as the request catid and as the web page type, so one value selects the list and
     * the article toolbar.
     */
    private int type;

    /**
     * The type is stored in the arguments so that it survives when the system recreates the
     * fragment without this factory.
     */
    public static NewsFragment newInstance(int type) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(MConstant.NEWS_KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(MConstant.NEWS_KEY_TYPE, MConstant.WEBBROWSER_TYPE_NEWS);
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new NewsListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // Ignores taps that fall outside the loaded items.
        if (position < 0 || position >= dataModel.getNumber()) return;

        NewsListItem item = dataModel.getListdata().get(position);
        Intent intent = new Intent(getActivity(), BrowserWebActivity.class);
        intent.putExtra(MConstant.WEBBROWSER_URL_KEY, item.url);
        intent.putExtra(MConstant.WEBBROWSER_TITLE_KEY, item.title);
        intent.putExtra(MConstant.WEBBROWSER_TYPE_KEY, type);
        intent.putExtra(MConstant.WEBBROWSER_ID_KEY, item.tid);
        intent.putExtra(MConstant.WEBBROWSER_COMMENTSNUM_KEY, item.replies);
        // The serialized item is sent as the model, and BrowserWebActivity forwards it to the
        // comments screen.
        intent.putExtra(MConstant.NEWS_KEY_MODEL, Utility.generateDataString(item));
        startActivity(intent);
    }

    @Override
    protected MBaseAuthRequest<NewsListModel> buildNewRequest() {
        M009NewsListRequest request = new M009NewsListRequest(this);
        request.setCatid(type);
        request.setPagenum(10);
        request.setPageoffset(0);
        return request;
    }

    @Override
    protected MBaseAuthRequest<NewsListModel> buildMoreRequest() {
        M009NewsListRequest request = new M009NewsListRequest(this);
        request.setCatid(type);
        request.setPagenum(10);
        // The offset equals the number of items loaded so far: after two pages of ten, the next
        // request starts at 20.
        request.setPageoffset(dataModel == null ? 0 : dataModel.getNumber());
        return request;
    }

    public class NewsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataModel == null ? 0 : dataModel.getNumber();
        }

        @Override
        public Object getItem(int position) {
            return dataModel.getListdata().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views can be cast safely because this adapter creates only NewsItemView
            // rows.
            NewsItemView newsItemView = convertView == null ? new NewsItemView(getActivity()) : (NewsItemView) convertView;
            newsItemView.bindNewsDataModel(dataModel.getListdata().get(position));
            return newsItemView;
        }
    }
}
