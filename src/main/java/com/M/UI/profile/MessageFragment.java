/*
 * Lists notification messages 20 per page with M028MessageListRequest, and each request asks for
 * all messages with the read flag set. A follow-up request starts at the count already loaded and
 * carries the tid of the first loaded message as lastid. Tapping a comment-type message that
 * carries share data opens ShareCommentsActivity for that share, as a plain share rather than a
 * favorites entry.
 */
package com.M.UI.profile;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.MConstant;
import com.M.UI.share.ShareCommentsActivity;
import com.M.UI.views.MsgItemView;
import com.M.model.MessageItemModel;
import com.M.model.MessageListModel;
import com.M.model.ModelHelper;
import com.M.model.PictureWaterFallItemModel;
import com.M.net.M028MessageListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;

public class MessageFragment extends AbstractListFragment<MessageListModel> {

    public MessageFragment() {
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new MsgListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // Taps outside the loaded range are dropped before the list is read.
        if(position < 0 || position >= dataModel.getNumber()) return ;

        MessageItemModel itemModel = dataModel.getListdata().get(position);
        // Other message types, and comment messages without attached share data, do nothing when
        // tapped.
        if(itemModel.msgtype == MConstant.MESSAGE_TYPE_COMMENTS && itemModel.data != null) {
            Intent viewIntent = buildShareCommentsRequestIntent(itemModel.data);
            // Started without expecting a result, unlike the favorites screen.
            MessageFragment.this.startActivity(viewIntent);
        }
    }

    @Override
    protected MBaseAuthRequest<MessageListModel> buildNewRequest() {
        M028MessageListRequest request = new M028MessageListRequest(this);
        request.setIsset(ModelHelper.MESSAGE_REQUEST_SET_READ);
        request.setStatus(ModelHelper.MESSAGE_REQUEST_ALL);
        request.setPagenum(20);
        request.setPageoffset(0);
        return request;
    }

    @Override
    protected MBaseAuthRequest<MessageListModel> buildMoreRequest() {
        M028MessageListRequest request = new M028MessageListRequest(this);
        request.setIsset(ModelHelper.MESSAGE_REQUEST_SET_READ);
        request.setStatus(ModelHelper.MESSAGE_REQUEST_ALL);
        request.setPagenum(20);
        request.setPageoffset(0);
        if(dataModel != null) {
            // With 40 messages loaded, the next request asks for 20 from offset 40.
            request.setPageoffset(dataModel.getNumber());
            if(dataModel.getNumber()> 0 ){
               MessageItemModel itemModel =  dataModel.getListdata().get(0);
                // lastid is taken from index 0, the first item of the loaded list, and only when
                // at least one item exists.
                request.setLastid(itemModel.tid);
            }
        }
        return request;
    }


    /**
     * Adapter class for ListView data required for representing data in user interface
     */


    public class MsgListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataModel == null ? 0 : dataModel.getNumber();
        }


        @Override
        public Object getItem(int i) {
            return dataModel.getListdata().get(i);
        }



        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled MsgItemView rows are reused and rebound to the message at this position.
            MsgItemView msgItemView = (convertView == null) ? new MsgItemView(
                    MessageFragment.this.getActivity()) : ((MsgItemView) convertView);

            MessageItemModel itemModel = dataModel.getListdata().get(position);
            msgItemView.bindMsgItemData(itemModel);
            return msgItemView;
        }
    }

    private Intent buildShareCommentsRequestIntent(PictureWaterFallItemModel fallItemModel){
        Intent intent = new Intent(getSupportActivity(), ShareCommentsActivity.class);
        intent.putExtra("bbsId", fallItemModel.zid);
        intent.putExtra("bbsType", MConstant.SHARECOMMENTS_BBSTYPE_SHARE);
        intent.putExtra("bbsModel", Utility.generateDataString(fallItemModel));
        // Unlike FavoriteFragment, no timeline key and no list position are passed: the share id
        // is empty and position is -1.
        intent.putExtra("bbsShareId", "");
        intent.putExtra("position",-1);
        return intent;
    }


}
