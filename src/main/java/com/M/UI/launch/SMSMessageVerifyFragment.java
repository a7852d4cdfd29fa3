/*
 * Drives an SMS verification screen that either binds a mobile number to an account or resets a
 * password, depending on type. type must be set through setType before the view is created,
 * because buildLayout reads it. Tapping the retrieve button validates only the mobile field and
 * sends an SMS code request; success starts a shared countdown that locks the button and the
 * number until onShoot. Tapping submit validates the form and sends either a password-retrieve or
 * a mobile-bind request. Each request goes through a SingleRequestHelper whose callbacks return
 * here, where requests are told apart by reference and a successful submit finishes the activity
 * with RESULT_OK.
 */
package com.M.UI.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.core.BaseFragment;
import com.M.data.GlobalShareData;
import com.M.database.MProductDBOpenHelper;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.MProductApplication;
import com.M.mproduct.R;
import com.M.net.M050TxtMessageSendRequest;
import com.M.net.M052RetrievePasswdRequest;
import com.M.net.M054UserMobileBindRequest;
import com.M.net.MBaseRequest;
import com.M.utils.CountDownTimerHelper;
import com.M.utils.Utility;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

public class SMSMessageVerifyFragment extends BaseFragment implements
		SingleRequestHelper.OnSingleRequestListener, CountDownTimerHelper.CountDownObserver {
	/**
	 * Defaults to 0 if setType is never called. Any value other than the retrieve-password
	 * constant takes the bind path.
	 */
	private int type;
	/**
	 * The order values (10, 20, 40, 41, 50) give the sequence in which the validator checks
	 * fields, so a short nickname is reported before a short password. The nickname needs at least
	 * 3 characters and the password at least 6.
	 */
	@MinLength(order = 10, value = 3, messageId = R.string.user_account_minlength)
	@NotEmpty(messageId = R.string.user_account_empty)
	@InjectView(R.id.et_reg_nickname)
	EditText editRegNickname;

	@MinLength(order = 20, value = 6, messageId = R.string.user_passwd_minlength)
	@NotEmpty(messageId = R.string.user_passwd_empty)
	@InjectView(R.id.et_reg_passwd)
	EditText editRegPasswd;

	/**
	 * The pattern accepts 11 characters: 13, 15 or 18, then one more character from a limited set,
	 * then eight digits. For example, 13812345678 passes, while the ten-digit 1381234567 fails.
	 */
	@InjectView(R.id.et_reg_mobile)
	@NotEmpty(order = 40, messageId = R.string.register_mobile_empty)
	@RegExp(order = 41, value = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$", messageId = R.string.register_mobile_error)
	EditText editRegMobile;

	@NotEmpty(order = 50, messageId = R.string.register_regcode_empty)
	@InjectView(R.id.et_reg_regcode)
	EditText editRegRegCode;

	@InjectView(R.id.btn_retrieve_regcode)
	Button btnRetrieveRegcode;

	@InjectView(R.id.layout_nickname_editor)
	RelativeLayout layoutNicknameEditor;

	@InjectView(R.id.layout_passwd_editor)
	RelativeLayout layoutPasswdEditor;

	@InjectView(R.id.layout_retrieve_regcode)
	RelativeLayout layoutRetrieveRegcode;

	/**
	 * Each request is paired with the helper that sends it. The stored request reference is what
	 * onSingleRequestSuccess compares against to tell which call finished.
	 */
	private M050TxtMessageSendRequest txtMessageSendRequest;
	private SingleRequestHelper<M050TxtMessageSendRequest> retrieveRegcodeHelper;

	private M052RetrievePasswdRequest retrievePasswdRequest;
	private SingleRequestHelper<M052RetrievePasswdRequest> retrievePasswdHelper;

	private M054UserMobileBindRequest userMobileBindRequest;
	private SingleRequestHelper<M054UserMobileBindRequest> mobileBindHelper;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sms_verify,
				container, false);
		// Binding and visibility setup must come first, because initialiseValues writes into the
		// injected EditTexts.
		buildLayout(inflater, rootView);
		initialiseValues(savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void buildLayout(LayoutInflater inflater, View rootView) {
		ButterKnife.inject(this, rootView);
		// On the retrieve-password path the nickname row and field are hidden. The password row is
		// shown on both paths.
		if (type == MConstant.TXTMESSAGE_USE_TYPE_RETRIEVE_PASSWD) {
			layoutNicknameEditor.setVisibility(View.GONE);
			editRegNickname.setVisibility(View.GONE);
			layoutPasswdEditor.setVisibility(View.VISIBLE);
			editRegPasswd.setVisibility(View.VISIBLE);
		} else {
			layoutNicknameEditor.setVisibility(View.VISIBLE);
			editRegNickname.setVisibility(View.VISIBLE);
			layoutPasswdEditor.setVisibility(View.VISIBLE);
			editRegPasswd.setVisibility(View.VISIBLE);
		}
	}

	private void initialiseValues(Bundle savedInstanceState) {
		// Prefills only on first creation; after a restore, the EditTexts keep whatever state the
		// framework brings back. Values come from the host activity's Intent extras named
		// nickname, passwd and mobile.
		if (savedInstanceState == null) {
			Intent intent = getActivity().getIntent();
			editRegNickname.setText(intent.getStringExtra("nickname"));
			editRegPasswd.setText(intent.getStringExtra("passwd"));
			editRegMobile.setText(intent.getStringExtra("mobile"));
		}
	}

	@OnClick(R.id.btn_retrieve_regcode)
	public void onRetrieveRegcode() {
		// Validates the mobile field alone, so a code can be requested before the nickname or
		// password is filled. Each tap replaces any earlier helper and request with fresh ones.
		boolean valid = FormValidator.validate(getActivity(), this,
				editRegMobile, new SimpleErrorPopupCallback(getActivity()));
		if (valid) {
			retrieveRegcodeHelper = new SingleRequestHelper<M050TxtMessageSendRequest>(
					getActivity(), this);
			txtMessageSendRequest = new M050TxtMessageSendRequest(
					retrieveRegcodeHelper);
			txtMessageSendRequest.setMobile(editRegMobile.getText().toString());
			txtMessageSendRequest.setUsertype(type);
			retrieveRegcodeHelper.startRequest(txtMessageSendRequest,
					"正在获取...", MConstant.REGISTER_RETRIEVE_PROGRESS_REQUEST);
		}
	}

	@OnClick(R.id.btn_register_submit)
	public void onRegisterSubmit() {
		// Every annotated field that is shown is validated. On the type 2 path the hidden nickname
		// is passed over.
		boolean valid = FormValidator.validate(getActivity(), this,
				SMSMessageVerifyFragment.class, new SimpleErrorPopupCallback(
						getActivity()));
		if (valid) {
			if (type == MConstant.TXTMESSAGE_USE_TYPE_RETRIEVE_PASSWD) {
				startRetrievePassswd();
			} else {
				startBindMobile();
			}
		}
	}

	/**
	 * Sends the password, mobile and SMS code; the nickname is not set on this path.
	 */
	private void startRetrievePassswd() {
		retrievePasswdHelper = new SingleRequestHelper<M052RetrievePasswdRequest>(
				getActivity(), this);
		retrievePasswdRequest = new M052RetrievePasswdRequest(
				retrievePasswdHelper);
		retrievePasswdRequest.setPassword(editRegPasswd.getText().toString());
		retrievePasswdRequest.setMobile(editRegMobile.getText().toString());
		retrievePasswdRequest.setVercode(editRegRegCode.getText().toString());
		retrievePasswdHelper.startRequest(retrievePasswdRequest, "正在提交...", MConstant.REGISTER_SUBMIT_PROGRESS_REQUEST);
	}

	/**
	 * Sends all four fields. The nickname is read again on success to find the local account.
	 */
	private void startBindMobile() {
		mobileBindHelper = new SingleRequestHelper<M054UserMobileBindRequest>(
				getActivity(), this);
		userMobileBindRequest = new M054UserMobileBindRequest(mobileBindHelper);
		userMobileBindRequest.setNickname(editRegNickname.getText().toString());
		userMobileBindRequest.setPassword(editRegPasswd.getText().toString());
		userMobileBindRequest.setMobile(editRegMobile.getText().toString());
		userMobileBindRequest.setVercode(editRegRegCode.getText().toString());
		mobileBindHelper.startRequest(userMobileBindRequest, "正在提交...", MConstant.REGISTER_SUBMIT_PROGRESS_REQUEST);
	}

	@Override
	public void onSingleRequestSuccess(MBaseRequest baseRequest) {
		// All three helper references are cleared, whichever request finished.
		retrieveRegcodeHelper = null;
		retrievePasswdHelper = null;
		mobileBindHelper = null;
		// Requests are matched by reference against the stored fields, so those fields must still
		// hold the sent requests when the callback arrives.
		if (baseRequest == txtMessageSendRequest) {
			txtMessageSendRequest = null;
			startSMSWaitingCount();
			Crouton.makeText(getActivity(), "获取短信校验码成功，请输入短信校验码~",
					Style.INFO).show();
		} else if (baseRequest == userMobileBindRequest) {
			LoginModel model = (LoginModel) baseRequest.getModel();
			userMobileBindRequest = null;
			if (model != null) {
				// The local account is found by the nickname currently in the field, not by a
				// value from the model. If no row matches or the model is null, nothing is saved,
				// but the screen still closes with RESULT_OK.
				UserAccount userAccount = MProductDBOpenHelper.getHelper(
						MProductApplication.getAppContext()).queryUserAccoutByNickname(
						editRegNickname.getText().toString());
				if (userAccount != null) {
					userAccount.setUserToken(model.token);
					userAccount.setUserInfoModel(Utility
							.generateDataString(model));
					userAccount.setLogin(true);
					MUserManager.getInstance().saveUserAccount(userAccount);
				}
			}
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		} else {
			// Any request that is neither the SMS request nor the bind request is treated as the
			// password-retrieve request.
			retrievePasswdRequest = null;
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	@Override
	public void onSingleRequestFail(MBaseRequest baseRequest) {
		// Failures and cancels only clear the helpers. The request fields keep their last value
		// until a new tap replaces them, and nothing is shown to the user from here.
		retrieveRegcodeHelper = null;
		retrievePasswdHelper = null;
		mobileBindHelper = null;
	}

	@Override
	public void onSingleRequestCancel(MBaseRequest baseRequest) {
		retrieveRegcodeHelper = null;
		retrievePasswdHelper = null;
		mobileBindHelper = null;
	}

	private void startSMSWaitingCount() {
		// Disabling the mobile field keeps the number from changing while the code sent to it is
		// pending. The starting value comes from GlobalShareData, so the label matches the shared
		// timer before its first tick; a counter of 60 shows 倒计时60秒.
		btnRetrieveRegcode.setClickable(false);
		editRegMobile.setEnabled(false);
		int counter = GlobalShareData.getInstance().getSmsCounterTimer();
		btnRetrieveRegcode.setText("倒计时" + counter + "秒");
		GlobalShareData.getInstance().startCountdown(this);
	}

	@Override
	public void onShoot() {
		btnRetrieveRegcode.setText("获取验证码");
		btnRetrieveRegcode.setClickable(true);
		editRegMobile.setEnabled(true);
	}

	@Override
	public void onRefresh(int timer) {
		// Called on each tick with the remaining seconds; only the label changes, and the controls
		// stay locked.
		btnRetrieveRegcode.setText("倒计时" + timer + "秒");
	}
}
