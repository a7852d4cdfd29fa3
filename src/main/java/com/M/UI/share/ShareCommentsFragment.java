/*
 * Lists the comments of one item, with the item itself as a header supplied by
 * ShareCommentsActivity.buildHeaderView. newInstance puts tid and bbstype in the fragment
 * arguments, and every list request is built from them with a page size of 20. buildNewRequest and
 * buildMoreRequest give AbstractListFragment its first-page and next-page requests, and the inner
 * adapter reads the resulting dataModel. Tapping a row or its reply control passes the comment to
 * the activity's replyTo, and tapping an avatar opens that user's achievement page.
 */
package com.M.UI.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.MConstant;
import com.M.UI.profile.AchievementActivity;
import com.M.UI.views.CommentsListItemView;
import com.M.model.CommentsItemModel;
import com.M.model.CommentsListModel;
import com.M.net.M041CommentsListRequest;
import com.M.net.MBaseAuthRequest;

/**
 * 评论列表，列表头是被评论的内容（由 ShareCommentsActivity 提供）。
 */
public class ShareCommentsFragment extends AbstractListFragment<CommentsListModel> implements CommentsListItemView.OnReplyListener {

    private static final String KEY_TID = "tid";
    private static final String KEY_BBSTYPE = "bbstype";

    /**
     * Arguments outlive recreation, so the request parameters are still there after the fragment
     * is restored.
     */
    public static ShareCommentsFragment newInstance(String tid, int bbstype) {
        ShareCommentsFragment fragment = new ShareCommentsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TID, tid);
        args.putInt(KEY_BBSTYPE, bbstype);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The comments are not kept across recreation, so a restored list loads them again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            startRefresh();
        }
    }

    @Override
    protected void setupHeaderView() {
        // The host must be ShareCommentsActivity for this cast. A null header leaves the list
        // without one, and the header is added as not selectable, so taps on it are not item
        // clicks.
        View headerView = ((ShareCommentsActivity) getActivity()).buildHeaderView();
        if (headerView != null) {
            getListView().addHeaderView(headerView, null, false);
        }
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new CommentsListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // A tap anywhere on a row starts a reply, the same as its reply control.
        onReplyClicked(view, position);
    }

    /**
     * Always starts at offset 0; buildMoreRequest changes the offset for later pages.
     */
    private M041CommentsListRequest buildRequest() {
        M041CommentsListRequest request = new M041CommentsListRequest(this);
        request.setTid(getArguments().getString(KEY_TID));
        request.setBbstype(getArguments().getInt(KEY_BBSTYPE));
        request.setPagenum(20);
        request.setPageoffset(0);
        return request;
    }

    @Override
    protected MBaseAuthRequest<CommentsListModel> buildNewRequest() {
        return buildRequest();
    }

    @Override
    protected MBaseAuthRequest<CommentsListModel> buildMoreRequest() {
        M041CommentsListRequest request = buildRequest();
        // For the next page, the offset is the count already loaded and lastid is the pid of the
        // first loaded comment: with 20 loaded, the offset is 20 and lastid is row 0's pid. With
        // no data yet, the request equals the first-page one.
        if (dataModel != null) {
            request.setPageoffset(dataModel.getNumber());
            if (dataModel.getNumber() > 0) {
                request.setLastid(dataModel.getListdata().get(0).pid);
            }
        }
        return request;
    }

    @Override
    public void onReplyClicked(View sender, int position) {
        // Positions outside the loaded comments, or any click before the first load, are ignored.
        if (dataModel != null && position >= 0 && position < dataModel.getNumber()) {
            ((ShareCommentsActivity) getActivity()).replyTo(dataModel.getListdata().get(position));
        }
    }

    @Override
    public void onCommentsAvartarClicked(View sender, int position) {
        if (dataModel != null && position >= 0 && position < dataModel.getNumber()) {
            Intent intent = new Intent(getActivity(), AchievementActivity.class);
            intent.putExtra(MConstant.ACHIEVEMENT_KEY_USERID, dataModel.getListdata().get(position).uid);
            startActivity(intent);
        }
    }

    public class CommentsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Empty before the first load.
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
            // Recycled rows are reused, since every row is a CommentsListItemView; the listener is
            // set on each bind so the row reports to this fragment.
            CommentsListItemView itemView = (convertView == null) ? new CommentsListItemView(getActivity())
                    : (CommentsListItemView) convertView;
            CommentsItemModel itemModel = dataModel.getListdata().get(position);
            itemView.bindComentsData(itemModel, position);
            itemView.setReplyListener(ShareCommentsFragment.this);
            return itemView;
        }
    }
}
