/*
 * Shows a paged list of picture share posts for one shareAid and user card number, and handles the
 * like, share, avatar and comment actions on each row. AbstractListFragment drives loading through
 * buildNewRequest and buildMoreRequest. Each successful load stores dataModel in the
 * GlobalShareTimeLineData singleton under shareAid. After a recreation, onViewCreated reads
 * shareAid and usercardNO back from the saved state and takes the list from that same cache. Rows
 * are ShareContentView instances that report clicks back to this fragment, which bounds-checks the
 * position against dataModel before touching an item.
 */
package com.M.UI.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.MConstant;
import com.M.UI.profile.AchievementActivity;
import com.M.UI.share.ShareCommentsActivity;
import com.M.UI.share.ShareLikeHelper;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.ShareContentView;
import com.M.data.GlobalShareTimeLineData;
import com.M.model.PictureWaterFallItemModel;
import com.M.model.PictureWaterFallModel;
import com.M.net.M022PictureWaterFallRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;
import com.M.utils.log.AppLogger;

public class MShareTimeLineFragment extends AbstractListFragment<PictureWaterFallModel> implements ShareContentView.OnShareListener {

	/**
	 * Both identifiers feed every page request and go through the saved instance state, so set
	 * them before the first load.
	 */
	private String				shareAid	= "";
	private String				usercardNO	= "";
	
	public String getShareAid() {
		return shareAid;
	}
	
	public void setShareAid(String aid) {
		this.shareAid = aid;
	}
	
	public String getUsercardNO() {
		return usercardNO;
	}
	
	public void setUsercardNO(String usercard) {
		this.usercardNO = usercard;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only a recreated fragment restores here. On a first creation, the setters supply these
		// values.
		if (savedInstanceState != null) {
			shareAid = savedInstanceState.getString("shareAid");
			usercardNO = savedInstanceState.getString("usercardNO");
			// The list comes from the global cache under the restored shareAid, which
			// onLoadSuccess filled on an earlier load.
			dataModel = GlobalShareTimeLineData.getInstance().getTimeLineData(shareAid);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("shareAid", shareAid);
		outState.putString("usercardNO", usercardNO);
	}

	@Override
	protected void buildListAdapter() {
		listDataAdapter = new ShareTimeLineAdapter();
		getListView().setAdapter(listDataAdapter);
	}

	@Override
	protected void listViewItemClick(AdapterView l, View v, int position, long id) {
		// Positions outside 0 to count minus one are ignored, so out-of-range clicks start
		// nothing.
		if (position >= 0 && position < dataModel.getNumber()) {
			PictureWaterFallItemModel itemModel = dataModel.getListdata().get(position);
			Intent intent = buildShareCommentsRequestIntent(itemModel, position);
			startActivityForResult(intent, MConstant.SHARECOMMENTS_ACTIVITY_REQUEST_CODE);
		}
	}

	@Override
	protected MBaseAuthRequest<PictureWaterFallModel> buildNewRequest() {
		M022PictureWaterFallRequest request;
		request = new M022PictureWaterFallRequest(this);
		request.setUsercardno(usercardNO);
		request.setAid(shareAid);
		// First page: 20 items starting at offset 0.
		request.setPagenum(20);
		request.setPageoffset(0);
		return request;
	}

	@Override
	protected MBaseAuthRequest<PictureWaterFallModel> buildMoreRequest() {
		M022PictureWaterFallRequest request;
		request = new M022PictureWaterFallRequest(this);
		request.setUsercardno(usercardNO);
		request.setAid(shareAid);
		request.setPagenum(20);
		request.setPageoffset(0);
		if (dataModel != null) {
			// The offset replaces the 0 set above with the number of items already loaded. With 20
			// items loaded, the next page asks for offset 20.
			request.setPageoffset(dataModel.getNumber());
			
			// 设置lastid
			if (dataModel.getNumber() > 0) {
				// lastid comes from index 0, the first item in the current list, and is sent only
				// when the list is not empty.
				PictureWaterFallItemModel itemModel = dataModel.getListdata().get(0);
				request.setLastid(itemModel.zid);
			}
		}
		return request;
	}
	
	@Override
	protected void onLoadSuccess() {
		super.onLoadSuccess();
		// Caching under shareAid is what lets onViewCreated rebuild the list after the fragment is
		// recreated.
		GlobalShareTimeLineData.getInstance().bindTimeLineData(dataModel, shareAid);
	}

	@Override
	public void onLikeClicked(View view, int position) {
		AppLogger.d("onLikeClicked:" + position);
		if (position >= 0 && position < dataModel.getNumber()) {
			PictureWaterFallItemModel itemModel = dataModel.getListdata().get(position);
			// Toggles the like locally before any server call, where a nonzero myzan means already
			// liked. Unliking from zannum 0 would give -1, so the count is clamped back to 0.
			// Liking from 3 gives 4.
			if (itemModel.myzan != 0) {
				itemModel.myzan = 0;
				itemModel.zannum--;
				if (itemModel.zannum <= 0) {
					itemModel.zannum = 0;
				}
				// The add or delete request is handed to the shared ShareLikeHelper rather than
				// sent from here.
				ShareLikeHelper.getInstance().addLikeRequest(itemModel.zid, MConstant.SHARELIKE_TYPE_DELETE);
			} else {
				itemModel.myzan = 1;
				itemModel.zannum++;
				ShareLikeHelper.getInstance().addLikeRequest(itemModel.zid, MConstant.SHARELIKE_TYPE_ADD);
			}
			ShareContentView contentView = (ShareContentView)view;
			// Only the clicked row's bar is redrawn; the adapter is not notified.
			contentView.refreshSharebar(itemModel);
		}
	}

	@Override
	public void onShareClicked(View view, int position) {
		AppLogger.d("onShareClicked:" + position);
		if (position >= 0 && position < dataModel.getNumber()) {
			PictureWaterFallItemModel itemModel = dataModel.getListdata().get(position);
			SNSShareHelper shareHelper = new SNSShareHelper(getSupportActivity());
			shareHelper.setShareTitle("星悦会分享~~~");
			// The item's picture URL serves as both the shared link and the shared image.
			shareHelper.setShareContentURL(itemModel.pic);
			shareHelper.setShareBitMapURL(itemModel.pic);
			shareHelper.setShareContent(itemModel.content);
			shareHelper.setTid(itemModel.zid);
			shareHelper.setBbsType(MConstant.SHARECOMMENTS_BBSTYPE_SHARE);
			shareHelper.startShare();
		}
	}

	@Override
	public void onAvartarClicked(View view, int position) {
		AppLogger.d("onAvartarClicked:" + position);
		if (position >= 0 && position < dataModel.getNumber()) {
			PictureWaterFallItemModel itemModel = dataModel.getListdata().get(position);
			Intent intent = buildAchievementRequestIntent(itemModel);
			startActivity(intent);
		}
	}
	
	@Override
	public void onShareImageClicked(View view, int position) {
	}

	@Override
	public void onComments(View view, int position) {
		if (position >= 0 && position < dataModel.getNumber()) {
			PictureWaterFallItemModel itemModel = dataModel.getListdata().get(position);
			Intent intent = buildShareCommentsRequestIntent(itemModel, position);
			startActivityForResult(intent, MConstant.SHARECOMMENTS_ACTIVITY_REQUEST_CODE);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MConstant.SHARECOMMENTS_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// -1 is the default when no position came back. Only a returned position together with
			// delete set to true removes the row.
			int pos = data.getIntExtra("position", -1);
			boolean delete = data.getBooleanExtra("delete", false);
			if (pos != -1 && delete) {
				dataModel.removeData(pos);
				listDataAdapter.notifyDataSetChanged();
			}
		}
	}

	private Intent buildAchievementRequestIntent(PictureWaterFallItemModel itemModel) {
		Intent intent = new Intent(getSupportActivity(), AchievementActivity.class);
		intent.putExtra("userID", itemModel.uid);
		return intent;
	}
	
	private Intent buildShareCommentsRequestIntent(PictureWaterFallItemModel itemModel, int position) {
		Intent intent = new Intent(getSupportActivity(), ShareCommentsActivity.class);
		intent.putExtra("bbsId", itemModel.zid);
		intent.putExtra("bbsType", MConstant.SHARECOMMENTS_BBSTYPE_SHARE);
		// The whole item is passed as a string from Utility.generateDataString. The position lets
		// the result name which row to remove.
		intent.putExtra("bbsModel", Utility.generateDataString(itemModel));
		intent.putExtra("bbsShareId", shareAid);
		intent.putExtra("position", position);
		return intent;
	}

	public class ShareTimeLineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports 0 until a model exists, so the list can be shown before the first load.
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
			ShareContentView contentView;
			// Recycled rows are reused and rebound. The listener and bar visibility are set on
			// every bind because a reused view keeps whatever it had.
			if (convertView == null) {
				contentView = new ShareContentView(getActivity());
			} else {
				contentView = (ShareContentView)convertView;
			}
			PictureWaterFallItemModel itemModel = dataModel.getListdata().get(position);
			contentView.bindShareContent(getActivity(), position, itemModel);
			contentView.setShareListener(MShareTimeLineFragment.this);
			contentView.getBarView().setVisibility(View.VISIBLE);
			return contentView;
		}

	}
}
