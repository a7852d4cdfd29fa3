/*
 * Lists questions twenty per request from M044 below a header row that links to the FAQ page. The
 * header is added in setupHeaderView and its clicks arrive in listHeaderViewItemClick. Clicks on
 * data rows arrive in listViewItemClick, which opens ShareCommentsActivity for the question with
 * the QA bbsType and the serialized item. Paging follows the base list class: buildNewRequest
 * starts at offset 0, and buildMoreRequest continues from the number of questions already loaded.
 */
package com.M.UI.service;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.share.ShareCommentsActivity;
import com.M.UI.views.QAListFAQItemView;
import com.M.UI.views.QAListItemView;
import com.M.model.QAListItemModel;
import com.M.model.QAListModel;
import com.M.net.M044QAListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.net.MProductClient;
import com.M.utils.Utility;

/**
 * Questions page by page (M044) under a fixed FAQ row; the FAQ row opens the FAQ page, a question
 * opens its comments.
 */
public class QAFragment extends AbstractListFragment<QAListModel> {

    /**
     * Kept so header clicks can be matched by identity in listHeaderViewItemClick.
     */
    private QAListFAQItemView faqItemView;

    @Override
    protected void setupHeaderView() {
        faqItemView = new QAListFAQItemView(getActivity());
        // As a list header it stays above the questions and is not counted by the adapter.
        getListView().addHeaderView(faqItemView);
    }

    @Override
    protected void listHeaderViewItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks on any header view other than the FAQ row are ignored.
        if (view != faqItemView) return;

        Intent intent = new Intent(getActivity(), BrowserWebActivity.class);
        intent.putExtra(MConstant.WEBBROWSER_URL_KEY, MProductClient.WEBBROWSER_FAQ_URL);
        intent.putExtra(MConstant.WEBBROWSER_TITLE_KEY, "常见问题");
        // The FAQ type is not one of BrowserWebActivity's toolbar types, so the page opens without
        // share or comments, and no id or count is needed.
        intent.putExtra(MConstant.WEBBROWSER_TYPE_KEY, MConstant.WEBBROWSER_TYPE_FAQ);
        startActivity(intent);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // Ignores taps that fall outside the loaded questions.
        if (position < 0 || position >= dataModel.getNumber()) return;

        QAListItemModel item = dataModel.getListdata().get(position);
        Intent intent = new Intent(getActivity(), ShareCommentsActivity.class);
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_BBSID, item.subjectid);
        // The question's subjectid serves as the bbs id under the QA bbsType, so the comments
        // screen loads that question's thread.
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_BBSTYPE, MConstant.SHARECOMMENTS_BBSTYPE_QA);
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_BBSMODEL, Utility.generateDataString(item));
        // Uses the same empty share id and position -1 that BrowserWebActivity sends.
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_SHAREAID, "");
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_POSITION, -1);
        startActivity(intent);
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new QAListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected MBaseAuthRequest<QAListModel> buildNewRequest() {
        M044QAListRequest request = new M044QAListRequest(this);
        request.setPagenum(20);
        request.setPageoffset(0);
        return request;
    }

    @Override
    protected MBaseAuthRequest<QAListModel> buildMoreRequest() {
        M044QAListRequest request = new M044QAListRequest(this);
        request.setPagenum(20);
        // With 40 questions loaded, the next page asks for 20 starting at offset 40.
        request.setPageoffset(dataModel == null ? 0 : dataModel.getNumber());
        return request;
    }

    public class QAListAdapter extends BaseAdapter {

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
            // Recycled views can be cast safely because this adapter creates only QAListItemView
            // rows.
            QAListItemView itemView = convertView == null ? new QAListItemView(getActivity()) : (QAListItemView) convertView;
            itemView.bindQAModelData(dataModel.getListdata().get(position), false);
            return itemView;
        }
    }
}
