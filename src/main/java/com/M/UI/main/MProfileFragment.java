/*
 * Builds the profile screen: a header with the current user's info and avatar, above eight fixed
 * menu rows that open the messages, consumption records, shares, favorites, prizes, invite, phone
 * dialer and QR-code browser screens. Pull-to-refresh sends a person-info request. On success, the
 * result takes the stored login token, is saved back into the current account, and is redrawn.
 * Tapping the avatar starts a chain: pick a picture, crop it to 200x200, save the bitmap to a temp
 * file, then upload it through a SingleRequestHelper. The helper's callbacks clear the upload
 * fields, and on success they also refresh the profile. Both a successful load and showing the
 * fragment again open the ID card upload screen when isupdate equals MEM_LEVEL_UP_NEEDUPLOAD.
 */
package com.M.UI.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractLocalListFragment;
import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.picture.SelectPictureActivity;
import com.M.UI.profile.AchievementActivity;
import com.M.UI.profile.FavoriteActivity;
import com.M.UI.profile.InviteActivity;
import com.M.UI.profile.MessageActivity;
import com.M.UI.profile.MyShareListActivity;
import com.M.UI.profile.PointsConsumeRecordActivity;
import com.M.UI.profile.PrizeActivity;
import com.M.UI.views.PersonInfoHeadView;
import com.M.UI.views.PersonInfoItemView;
import com.M.data.GlobalShareData;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.model.ModelHelper;
import com.M.mproduct.R;
import com.M.net.M007PersonInfoRequest;
import com.M.net.M029AvatarUploadRequest;
import com.M.net.MBaseAuthRequest;
import com.M.net.MBaseRequest;
import com.M.net.MProductClient;
import com.M.utils.DeviceUtil;
import com.M.utils.UIUtility;
import com.M.utils.Utility;
import com.M.utils.fileutil.FileManager;
import com.M.utils.picture.ImageTool;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class MProfileFragment extends AbstractLocalListFragment<LoginModel> implements SingleRequestHelper.OnSingleRequestListener, View.OnClickListener {

	/**
	 * These two request codes tell the picker result apart from the crop result in
	 * onActivityResult.
	 */
	private static final int REQ_PICK_AVATAR = MConstant.PROFILE_AVATAR_ACTIVITY_REQUEST_CODE;
	private static final int REQ_CROP_PHOTO = MConstant.PROFILE_AVATAR_CROP_ACTIVITY_REQUEST_CODE;

	/**
	 * Handed to the helper together with the upload progress text.
	 */
	private static final int AVATAR_UPLOAD_MSG = MConstant.PROFILE_AVATAR_UPLOAD_PROGRESS_CODE;

	private PersonInfoHeadView infoHeadView;

	/**
	 * Holds the upload in flight. It is set in startUploadAvatar and reset to null by each of the
	 * three SingleRequestHelper callbacks.
	 */
	private M029AvatarUploadRequest avatarUploadRequest;
	private SingleRequestHelper<M029AvatarUploadRequest> avatarUploadRequestHelper;

	@Override
	protected void buildListAdapter() {
		listDataAdapter = new ProfileAdapter();
		getListView().setAdapter(listDataAdapter);
	}

	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A header tap opens the achievement screen. Other positions are shifted by the header
			// count so they match ProfileAdapter rows 0 to 7.
			if (isHeaderView(position)) {
				onHeadViewClicked();
			} else {
				position = position - getListView().getHeaderViewsCount();
				switch (position) {
				case 0: {
					Intent intent = new Intent(getSupportActivity(), MessageActivity.class);
					startActivity(intent);
				} 
				break;
				case 1: {
					Intent intent = new Intent(getSupportActivity(), PointsConsumeRecordActivity.class);
					startActivity(intent);
					break;
				}
				case 2: {
					Intent intent = new Intent(getSupportActivity(), MyShareListActivity.class);
					startActivity(intent);
					break;
				}
				case 3: {
					Intent intent = new Intent(getSupportActivity(), FavoriteActivity.class);
					startActivity(intent);
					break;
				}
				case 4: {
					Intent intent = new Intent(getSupportActivity(), PrizeActivity.class);
					startActivity(intent);
					break;
				}
				case 5: {
					Intent intent = new Intent(getSupportActivity(), InviteActivity.class);
					startActivity(intent);
					break;
				}
				case 6: {
					// The dialer opens only when the device supports telephony; otherwise the tap
					// does nothing.
					if (DeviceUtil.isTelephonyEnabled()) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
						startActivity(intent);
					}
					break;
				}
				case 7: {
					// Opens the in-app browser in QR-code mode, with a title and the QR-code URL
					// taken from MProductClient.
					Intent intent = new Intent(getSupportActivity(), BrowserWebActivity.class);
					intent.putExtra("type", MConstant.WEBBROWSER_TYPE_QRCODE);
					intent.putExtra("title", "相关二维码");
					intent.putExtra("url", MProductClient.WEBBROWSER_DONG_QRCODE_URL);
					startActivity(intent);
					break;
				}
				default:
					break;
				}
			}
		}
	};

	@Override
	protected AdapterView.OnItemClickListener generateOnClickListener() {
		return listViewOnItemClickListener;
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		// Only a pull from the top is allowed, and it triggers buildRefreshRequest.
		return PullToRefreshBase.Mode.PULL_FROM_START;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
		LoginModel userModel = account.getUserLoginModel();
		// Refreshes on first display when the stored login model has no rankno, or when isquestion
		// is 0 and questionlist is null. Otherwise the cached account data is shown without a
		// request.
		if (StringUtils.isEmpty(userModel.rankno) || (userModel.isquestion==0 &&userModel.questionlist==null) ) {
			startRefresh();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Row 0 reads the message count from GlobalShareData each time it is drawn, so redrawing
		// on resume picks up a changed badge.
		listDataAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setupHeaderView() {
		// The header is first bound from the cached account, so it shows data before any refresh
		// completes.
		infoHeadView = new PersonInfoHeadView(getActivity());
		UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
		LoginModel userModel = account.getUserLoginModel();
		infoHeadView.bindPersonInfoData(userModel);
		getListView().addHeaderView(infoHeadView);

		// Avatar taps go to onClick, which starts the picture picker.
		infoHeadView.getImgAvatar().setOnClickListener(this);
	}

	@Override
	protected MBaseAuthRequest<LoginModel> buildRefreshRequest() {
		return new M007PersonInfoRequest(this);
	}

	@Override
	protected void onLoadSuccess() {
		super.onLoadSuccess();
		if (dataModel != null) {
			UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
			LoginModel model= userAccount.getUserLoginModel();
			// The person-info response receives the token from the stored login model before it
			// replaces the stored user info, so the saved copy keeps the existing token.
			dataModel.token = model.token;
			userAccount.setUserInfoModel(Utility.generateDataString(dataModel));
			MUserManager.getInstance().saveCurrentUserAccount();
			infoHeadView.bindPersonInfoData(dataModel);
			// The avatar listener is set again after the header is rebound with the fresh model.
			infoHeadView.getImgAvatar().setOnClickListener(this);
			listDataAdapter.notifyDataSetChanged();
			// When the fresh isupdate is 2 the ID card upload screen is shown.
			if (dataModel.isupdate==ModelHelper.MEM_LEVEL_UP_NEEDUPLOAD) {
				UIUtility.showIDCardUploadActivity(getActivity());
			}
		}
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment becomes visible, rows are redrawn for the badge count, and the ID card
		// check is repeated against the stored login model.
		if (!hidden) {
			if (listDataAdapter != null) {
				listDataAdapter.notifyDataSetChanged();
			}
			UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
			LoginModel model= userAccount.getUserLoginModel();
			if (model!= null && model.isupdate==ModelHelper.MEM_LEVEL_UP_NEEDUPLOAD) {
				UIUtility.showIDCardUploadActivity(getActivity());
			}
		}
	}

	private void onHeadViewClicked() {
		UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
		LoginModel userModel = userAccount.getUserLoginModel();
		// The achievement screen opens only when a non-empty uid is available to pass as "userID".
		if (userModel != null && !StringUtils.isEmpty(userModel.uid)) {
			Intent intent = new Intent(getSupportActivity(), AchievementActivity.class);
			intent.putExtra("userID", userModel.uid);
			startActivity(intent);
		}
	}

	@Override
	public void onSingleRequestSuccess(MBaseRequest request) {
		// Every callback drops the request and helper so the next upload builds new ones. Only
		// success refreshes the profile, so the header is rebound from server data.
		avatarUploadRequest = null;
		avatarUploadRequestHelper = null;
		startRefresh();
	}

	@Override
	public void onSingleRequestFail(MBaseRequest request) {
		avatarUploadRequest = null;
		avatarUploadRequestHelper = null;
	}

	@Override
	public void onSingleRequestCancel(MBaseRequest request) {
		avatarUploadRequest = null;
		avatarUploadRequestHelper = null;
	}

	public class ProfileAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Eight rows, matching cases 0 to 7 in the click listener.
			return 8;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			if (convertView == null) {
				convertView = new PersonInfoItemView(getActivity());
			}

			PersonInfoItemView itemView = (PersonInfoItemView) convertView;
			// The badge is hidden first because a recycled view may still show it from row 0. Only
			// row 0 with a positive message count turns it back on.
			itemView.showBadget(false);
			switch (i) {
			case 0: {
				itemView.setIcon(R.drawable.profile_item_message);
				itemView.setTitle("消息通知");
				if (GlobalShareData.getInstance().getMsgCount() > 0) {
					itemView.showBadget(true);
					itemView.setBadgetCount(GlobalShareData.getInstance().getMsgCount());
				}
			}
				break;
			case 1: {
				itemView.setIcon(R.drawable.profile_item_cosume_record);
				itemView.setTitle("我的消费记录");
			}
				break;
			case 2: {
				itemView.setIcon(R.drawable.profile_item_myshare);
				itemView.setTitle("我的星辰分享");
			}
				break;
			case 3: {
				itemView.setIcon(R.drawable.profile_item_favorite);
				itemView.setTitle("我的收藏");
			}
				break;
			case 4: {
				itemView.setIcon(R.drawable.profile_item_prize);
				itemView.setTitle("我的中奖记录");
			}
				break;
			case 5: {
				itemView.setIcon(R.drawable.profile_item_invite);
				itemView.setTitle("我要推荐");
			}
				break;
			case 6: {
				itemView.setIcon(R.drawable.profile_item_hotline);
				itemView.setTitle("星辰热线");
			}
				break;
			case 7: {
				itemView.setIcon(R.drawable.profile_item_qrcode);
				itemView.setTitle("相关二维码");
			}
				break;
			default:
				break;
			}

			return convertView;
		}
	}

	@Override
	public void onClick(View view) {
		// Only the avatar image view registers this fragment as its click listener.
		switch (view.getId()) {
		case R.id.imgAvatar: {
			Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
			startActivityForResult(intent, REQ_PICK_AVATAR);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQ_PICK_AVATAR) {
			if (resultCode == Activity.RESULT_OK) {
				// The picker returns a file path in the "path" extra; an empty path ends the chain
				// without cropping.
				String avatarPath = data.getStringExtra("path");
				if (!StringUtils.isEmpty(avatarPath)) {
					// Uses the system crop action with a 1:1 aspect ratio, a 200x200 output and
					// return-data set to true. The cropped bitmap therefore comes back in the
					// result extras under "data", not as a file.
					Intent intent = new Intent("com.android.camera.action.CROP");
					File file = new File(avatarPath);
					intent.setDataAndType(Uri.fromFile(file), "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 200);
					intent.putExtra("outputY", 200);
					intent.putExtra("return-data", true);
					startActivityForResult(intent, REQ_CROP_PHOTO);
				}
			}
		} else if (requestCode == REQ_CROP_PHOTO) {
			// 获取返回数据
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Bitmap b = bundle.getParcelable("data");
					if (b != null) {
						// The cropped bitmap is written to the temp path from FileManager, and
						// that path is then uploaded.
						String avatarPath = FileManager.getUploadAvatarTempFile();
						ImageTool.saveBitmap(avatarPath, b);
						startUploadAvatar(avatarPath);
					}
				}
			}
		}
	}

	private void startUploadAvatar(String avatarPath) {
		if (!StringUtils.isEmpty(avatarPath)) {
			// This fragment is the helper's listener, so the outcome arrives through the
			// onSingleRequest callbacks.
			avatarUploadRequestHelper = new SingleRequestHelper<M029AvatarUploadRequest>(getActivity(), this);
			avatarUploadRequest = new M029AvatarUploadRequest(avatarUploadRequestHelper);
			if (!StringUtils.isEmpty(avatarPath)) {
				// The file is sent under the part name "file".
				avatarUploadRequest.setPicname("file");
				avatarUploadRequest.setUploadFile(new File(avatarPath));
			}
			// Starts the upload with a progress message and the AVATAR_UPLOAD_MSG code.
			avatarUploadRequestHelper.startRequest(avatarUploadRequest, "正在上传...", AVATAR_UPLOAD_MSG);
		}
	}
}
