/*
 * Lists favorite shares fetched with M048FavorListRequest in pages of 20, and acts as the share
 * listener for every row view. Each loaded model is also published to GlobalShareTimeLineData
 * under the key "favorfragment", the same key the comments intent carries as bbsShareId. Row taps
 * and comment taps open ShareCommentsActivity for a result, and avatar taps open
 * AchievementActivity for that poster's uid. Likes are toggled locally and queued with
 * ShareLikeHelper, and shares go through SNSShareHelper.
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
import com.M.UI.share.ShareLikeHelper;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.ShareContentView;
import com.M.data.GlobalShareTimeLineData;
import com.M.model.FavorListModel;
import com.M.model.PictureWaterFallItemModel;
import com.M.net.M048FavorListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;

//收藏夹
public class FavoriteFragment extends AbstractListFragment<FavorListModel> implements ShareContentView.OnShareListener {


    public FavoriteFragment() {
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new FavoriteListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // Positions outside the loaded range are ignored, which also guards the list access below.
        if(position < 0 || position >= dataModel.getNumber()) return;

        PictureWaterFallItemModel fallItemModel = dataModel.getListdata().get(position);
        Intent commentsIntent = buildShareCommentsRequestIntent(fallItemModel,position);
        // Started for a result so the comments screen can report back under
        // SHARECOMMENTS_ACTIVITY_REQUEST_CODE.
        startActivityForResult(commentsIntent,MConstant.SHARECOMMENTS_ACTIVITY_REQUEST_CODE);
    }


    @Override
    protected MBaseAuthRequest<FavorListModel> buildNewRequest() {
        M048FavorListRequest request = new M048FavorListRequest(this);
        // The first page always asks for 20 items starting at offset 0.
        request.setPagenum(20);
        request.setPageoffset(0);
        return request;
    }

    @Override
    protected MBaseAuthRequest<FavorListModel> buildMoreRequest() {
        M048FavorListRequest request = new M048FavorListRequest(this);
        request.setPagenum(20);
        request.setPageoffset(0);
        // Without a model the request keeps offset 0, which makes it the same as a first-page
        // request.
        if(dataModel != null) {
            // The next page starts after the items already loaded. For example, with 40 favorites
            // loaded the request asks for 20 items from offset 40.
            request.setPageoffset(dataModel.getNumber());
        }
        return request;

    }


    @Override
    protected void onLoadSuccess() {
        super.onLoadSuccess();
        // Publishes the loaded list to the shared timeline store under "favorfragment", the same
        // key that is sent as bbsShareId to the comments screen.
        GlobalShareTimeLineData.getInstance().bindTimeLineData(dataModel,"favorfragment");

    }


    @Override
    public void onLikeClicked(View v, int pos) {
        if(pos < 0 || pos >= dataModel.getNumber())return;
        PictureWaterFallItemModel fallItemModel = dataModel.getListdata().get(pos);
        // A non-zero myzan means the item is already liked, so this branch removes the like.
        if(fallItemModel.myzan != 0){
            fallItemModel.myzan  = 0;
            fallItemModel.zannum--;
            // The count is clamped at zero: zannum 0 with myzan 1 would become -1 and is reset to
            // 0.
            if(fallItemModel.zannum<=0)fallItemModel.zannum = 0;
            // The model is updated locally at once, and the change is queued with ShareLikeHelper
            // under the item's zid.
            ShareLikeHelper.getInstance().addLikeRequest(fallItemModel.zid,MConstant.SHARELIKE_TYPE_DELETE);
        }else{
            fallItemModel.myzan = 1;
            fallItemModel.zannum++;
            ShareLikeHelper.getInstance().addLikeRequest(fallItemModel.zid,MConstant.SHARELIKE_TYPE_ADD);
        }
        // The listener view has to be the ShareContentView row so its share bar can be redrawn
        // from the updated model.
        ShareContentView shareContentView = (ShareContentView) v;
        shareContentView.refreshSharebar(fallItemModel);
    }

    @Override
    public void onShareClicked(View v, int pos) {
        if(pos < 0 || pos >= dataModel.getNumber())return;
        PictureWaterFallItemModel fallItemModel = dataModel.getListdata().get(pos);

        SNSShareHelper snsShareHelper = new SNSShareHelper(getSupportActivity());
        snsShareHelper.setShareTitle("云帆分享");
        // The picture URL is used both as the shared link and as the image to share.
        snsShareHelper.setShareContentURL(fallItemModel.pic);
        snsShareHelper.setShareBitMapURL(fallItemModel.pic);
        snsShareHelper.setShareContent(fallItemModel.content);
        snsShareHelper.setTid(fallItemModel.zid);
        snsShareHelper.setBbsType(MConstant.SHARECOMMENTS_BBSTYPE_SHARE);
        snsShareHelper.startShare();

    }

    @Override
    public void onShareImageClicked(View v, int pos) {

    }



    @Override
    public void onComments(View v, int pos) {
        if(pos < 0 || pos >= dataModel.getNumber())return;
        PictureWaterFallItemModel fallItemModel = dataModel.getListdata().get(pos);
        Intent commentsIntent = buildShareCommentsRequestIntent(fallItemModel,pos);
        startActivityForResult(commentsIntent,MConstant.SHARECOMMENTS_ACTIVITY_REQUEST_CODE);

    }

    @Override
    public void onAvartarClicked(View v, int pos) {
        if(pos < 0 || pos >= dataModel.getNumber())return;
        PictureWaterFallItemModel fallItemModel = dataModel.getListdata().get(pos);
        Intent intent = buildAchievementRequestIntent(fallItemModel);
        startActivity(intent);
    }

    private Intent buildAchievementRequestIntent(PictureWaterFallItemModel fallItemModel) {

        Intent intent = new Intent(getSupportActivity(), AchievementActivity.class);
        // The poster's uid becomes the userID extra that AchievementActivity reads in onCreate.
        intent.putExtra("userID",fallItemModel.uid);
        return intent;
    }


    private Intent buildShareCommentsRequestIntent(PictureWaterFallItemModel fallItemModel, int pos){
        Intent intent = new Intent(getSupportActivity(), ShareCommentsActivity.class);
        intent.putExtra("bbsId", fallItemModel.zid);
        intent.putExtra("bbsType", MConstant.SHARECOMMENTS_BBSTYPE_FAV);
        // The item travels as a string from Utility.generateDataString, together with its zid, the
        // favorites share type and its position in this list.
        intent.putExtra("bbsModel", Utility.generateDataString(fallItemModel));
        intent.putExtra("bbsShareId", "favorfragment");
        intent.putExtra("position",pos);
        return intent;
    }


    /**
     * Adapter class for ListView data required for representing data in user interface
     */


    public class FavoriteListAdapter extends BaseAdapter {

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
            ShareContentView itemView = (convertView == null) ? new ShareContentView(
                    getActivity()) : ((ShareContentView) convertView);
            PictureWaterFallItemModel fallItemModel = dataModel.getListdata().get(position);
            itemView.bindShareContent(FavoriteFragment.this.getActivity(), position, fallItemModel);
            itemView.setShareListener(FavoriteFragment.this);
            return itemView;
        }
    }
}
