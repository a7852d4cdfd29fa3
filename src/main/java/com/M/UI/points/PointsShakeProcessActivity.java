/*
 * Runs one shake attempt for campaign aid and returns the outcome to the caller as a "shakeresp"
 * extra. The shake request's success stores the prize and opens DealConfirmActivity. When that
 * form returns OK with name, phone and address, these are submitted together with the prize's
 * idencode, and that submit's success finishes with a congratulation. A failed or cancelled
 * request finishes with RESULT_CANCELED. Cancelling the form finishes with RESULT_OK and a cancel
 * message. aid and the prize survive recreation through saved state.
 */
package com.M.UI.points;

import android.content.Intent;
import android.os.Bundle;

import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.core.BaseActivity;
import com.M.model.ShakeModel;
import com.M.mproduct.R;
import com.M.net.M015ShakeRequest;
import com.M.net.M016UserInfoSubmitRequest;
import com.M.net.MBaseRequest;
import com.M.utils.Utility;

public class PointsShakeProcessActivity extends BaseActivity implements
		SingleRequestHelper.OnSingleRequestListener {

	/**
	 * Prize from the shake response, null before it; its idencode identifies the prize in the
	 * contact submit.
	 */
	private ShakeModel shakeModel;

	private SingleRequestHelper<M015ShakeRequest> shakeRequestHelper;

	private SingleRequestHelper<M016UserInfoSubmitRequest> shakeConfirmRequestHelper;
	private M016UserInfoSubmitRequest shakeConfirmRequest;

	private M015ShakeRequest shakeRequest;

	private String aid;

	private String userInfoName;
	private String userInfoMobile;
	private String userInfoAddress;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shake_process);

		initialiseValues(savedInstanceState);

		// No new shake is sent on recreation; the flow continues from the restored aid and
		// shakeModel.
		if (savedInstanceState == null) {
			startShakeRequest();
		}
	}

	private void initialiseValues(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			aid = getIntent().getStringExtra("aid");
		} else {
			aid = savedInstanceState.getString("aid");
			// Parsed back from the string that onSaveInstanceState wrote with
			// Utility.generateDataString.
			shakeModel = Utility.generateDataFromString(savedInstanceState.getString("shakeModel"), ShakeModel.class);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// aid is saved so initialiseValues can restore it after recreation, when the Intent extra
		// is not read again; the prize too, which the contact form's submit needs.
		outState.putString("aid", aid);
		outState.putString("shakeModel", Utility.generateDataString(shakeModel));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result code other than OK or CANCELED leaves this activity open.
		if (requestCode == MConstant.DEALCONFIRM_SHAKE_REQUESTCODE) {
			if (resultCode == RESULT_OK) {

				userInfoName = data.getStringExtra("name");
				userInfoMobile = data.getStringExtra("phone");
				userInfoAddress = data.getStringExtra("address");

				// The contact fields must be stored first, because startShakeConfirmRequest reads
				// them.
				startShakeConfirmRequest();
			} else if (resultCode == RESULT_CANCELED) {
				Intent intent = new Intent();
				intent.putExtra("shakeresp", "取消操作");
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onSingleRequestSuccess(MBaseRequest baseRequest) {

		// Any success other than the shake request is taken to be the contact submit, which ends
		// the flow.
		if (baseRequest == shakeRequest) {
			this.shakeModel = (ShakeModel) baseRequest.getModel();

			startShakeConfirm();

			shakeRequest = null;
		} else {
			Intent intent = new Intent();
			intent.putExtra("shakeresp", "恭喜您摇一摇成功，请您等候客服联系！");
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onSingleRequestFail(MBaseRequest baseRequest) {
		Intent intent = new Intent();
		// The request's error text is passed back, and the caller shows it as an alert.
		intent.putExtra("shakeresp", baseRequest.getErrorString());
		setResult(RESULT_CANCELED, intent);

		finish();

		shakeRequest = null;
		shakeConfirmRequest = null;
	}

	@Override
	public void onSingleRequestCancel(MBaseRequest baseRequest) {
		Intent intent = new Intent();
		intent.putExtra("shakeresp", "取消操作");
		setResult(RESULT_CANCELED, intent);

		finish();

		shakeRequest = null;
		shakeConfirmRequest = null;
	}

	private void startShakeRequest() {

		shakeRequestHelper = new SingleRequestHelper<M015ShakeRequest>(this, null);
		// The helper's error display is switched off; failures reach the user as the shakeresp
		// text the caller shows.
		shakeRequestHelper.setShowError(false);

		shakeRequest = new M015ShakeRequest(shakeRequestHelper);
		shakeRequest.setHid(aid);

		shakeRequestHelper.startRequest(shakeRequest, "正在请求...", MConstant.SHAKE_REQUEST_PROGRESS_REQUEST);
	}

	private void startShakeConfirmRequest() {

		shakeConfirmRequestHelper = new SingleRequestHelper<M016UserInfoSubmitRequest>(
				this, null);
		shakeConfirmRequestHelper.setShowError(false);

		shakeConfirmRequest = new M016UserInfoSubmitRequest(
				shakeConfirmRequestHelper);
		// Needs shakeModel, set by the shake success or restored from saved state.
		shakeConfirmRequest.setIdencode(shakeModel.idencode);
		shakeConfirmRequest.setRealname(userInfoName);
		shakeConfirmRequest.setMobile(userInfoMobile);
		shakeConfirmRequest.setAddress(userInfoAddress);

		shakeConfirmRequestHelper.startRequest(shakeConfirmRequest, "正在请求...",
				MConstant.SHAKE_CONFIRM_PROGRESS_REQUEST);
	}

	private void startShakeConfirm() {
		if (shakeModel != null) {

			// Shows the prize picture and title; the form's answer is handled in onActivityResult
			// under DEALCONFIRM_SHAKE_REQUESTCODE.
			Intent intent = new Intent(this, DealConfirmActivity.class);
			intent.putExtra("welcome", "恭喜您，摇中了");
			intent.putExtra("icon", shakeModel.pic);
			intent.putExtra("tips", shakeModel.title);

			startActivityForResult(intent, MConstant.DEALCONFIRM_SHAKE_REQUESTCODE);

		}
	}

}
