/*
 * Drives a mobile-number registration form: the user first requests an SMS code, waits out a
 * countdown, then submits every field. onRetrieveRegcode validates only the mobile field and sends
 * an M050 request. onRegisterSubmit validates all annotated fields, checks that the two passwords
 * match and sends an M051 request. Both requests report back through the SingleRequestHelper
 * listener methods, where a success is told apart by comparing the request against
 * txtMessageSendRequest. The countdown state lives in GlobalShareData, which calls onRefresh and
 * onShoot, so a countdown still running when the screen is created again is resumed in
 * initialiseValues.
 */
package com.M.UI.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.views.AddressEditView;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.data.GlobalShareData;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.M050TxtMessageSendRequest;
import com.M.net.M051MobileRegisterRequest;
import com.M.net.MBaseRequest;
import com.M.net.MProductClient;
import com.M.utils.CountDownTimerHelper;
import com.M.utils.TimeUtil;
import com.M.utils.Utility;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import org.apache.commons.lang.StringUtils;

public class RegisterActivity extends BaseActivity implements SingleRequestHelper.OnSingleRequestListener, CountDownTimerHelper.CountDownObserver {

	/**
	 * Checked by FormValidator in onRegisterSubmit: the nickname must be non-empty and at least 2
	 * characters, so "A" is rejected and "Al" passes.
	 */
	@NotEmpty(messageId = R.string.user_account_empty)
	@MinLength(messageId = R.string.user_account_minlength, order = 10, value = 2)
	@InjectView(R.id.et_reg_nickname)
	EditText editRegNickname;
	/**
	 * The password needs at least 6 characters; "12345" fails the MinLength check.
	 */
	@NotEmpty(messageId = R.string.user_passwd_empty)
	@MinLength(messageId = R.string.user_passwd_minlength, order = 20, value = 6)
	@InjectView(R.id.et_reg_passwd)
	EditText editRegPasswd;
	/**
	 * Has no validation annotation; onRegisterSubmit compares it with editRegPasswd by hand.
	 */
	@InjectView(R.id.et_reg_passwd2)
	EditText editRegPasswdConfirm;
	@InjectView(R.id.layout_retrieve_regcode)
	RelativeLayout layoutRetrieveRegcode;

	/**
	 * Accepts 11 characters: a 13, 15 or 18 prefix, one more character from the bracketed class,
	 * then eight digits. For example, "13812345678" matches as 13, 8 and 12345678, while
	 * "1541234567" fails on its length alone.
	 */
	@NotEmpty(messageId = R.string.register_mobile_empty, order = 40)
	@RegExp(messageId = R.string.register_mobile_error, order = 41, value = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")
	@InjectView(R.id.et_reg_mobile)
	EditText editRegMobile;

	/**
	 * The invite number and email fields below carry no annotations, so they may be left empty and
	 * are sent as empty strings.
	 */
	@NotEmpty(messageId = R.string.register_regcode_empty, order = 50)
	@InjectView(R.id.et_reg_regcode)
	EditText editRegRegCode;
	@InjectView(R.id.et_reg_inviteno)
	EditText editRegRegInviteNo;

	@InjectView(R.id.et_reg_email)
	EditText editRegRegEmail;
	@InjectView(R.id.view_address_edit)
	AddressEditView addressEditView;

	@InjectView(R.id.btn_retrieve_regcode)
	Button btnRetrieveRegcode;

	/**
	 * The requests are kept in fields so that onSingleRequestSuccess can tell by identity which
	 * one finished.
	 */
	private SingleRequestHelper<M050TxtMessageSendRequest> retrieveRegcodeHelper;
	private SingleRequestHelper<M051MobileRegisterRequest> registerHelper;
	private M050TxtMessageSendRequest txtMessageSendRequest;
	private M051MobileRegisterRequest mobileRegisterRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Must follow setContentView, because the injector throws when the ids are not yet in the
		// view hierarchy.
		ButterKnife.inject(this);
		initialiseValues(savedInstanceState);
		initialiseActionBar();
	}

	private void initialiseActionBar() {
		initDefaultActionbar();
		NavigationBar customNav = (NavigationBar) getSupportActionBar().getCustomView();
		customNav.getMenuNaviRight().setBackgroundResource(R.drawable.nav_question_btn);
		customNav.resetTitleMenu("注册");
	}

	private void initialiseValues(Bundle savedInstanceState) {
		addressEditView.getLayoutZoneEditor().setVisibility(View.GONE);
		addressEditView.initialiseValues("", "", "", "");
		// 准备获取短信验证码的控件
		if (GlobalShareData.getInstance().getSmsCounterTimer() != 0) {
			startSMSWaitingCount();
		}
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
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRightMenuClicked() {
		Intent intent = new Intent(this, BrowserWebActivity.class);
		intent.putExtra("type", 10);
		intent.putExtra("title", "注册帮助");
		intent.putExtra("url", MProductClient.WEBBROWSER_REGISTER_HELP_URL);
		startActivity(intent);
	}

	@OnClick(R.id.btn_retrieve_regcode)
	public void onRetrieveRegcode() {
		// Only editRegMobile is validated here, so a code can be requested before the rest of the
		// form is filled in.
		boolean validate = FormValidator.validate(this, this, editRegMobile, new SimpleErrorPopupCallback(this));
		if (validate) {
			retrieveRegcodeHelper = new SingleRequestHelper<M050TxtMessageSendRequest>(this, null);
			txtMessageSendRequest = new M050TxtMessageSendRequest(retrieveRegcodeHelper);
			txtMessageSendRequest.setMobile(editRegMobile.getText().toString());
			// 1是注册
			txtMessageSendRequest.setUsertype(MConstant.TXTMESSAGE_USE_TYPE_REGISTER);
			retrieveRegcodeHelper.startRequest(txtMessageSendRequest, "正在获取...", MConstant.REGISTER_RETRIEVE_PROGRESS_REQUEST);
		}
	}

	@OnClick(R.id.btn_register_submit)
	public void onRegisterSubmit() {
		boolean validate = FormValidator.validate(this, new SimpleErrorPopupCallback(this));
		if (validate) {
			// On a mismatch the error is shown on the confirm field and no request is sent.
			if (!StringUtils.equals(editRegPasswd.getText().toString(), editRegPasswdConfirm.getText().toString())) {
				editRegPasswdConfirm.setError("密码不匹配");
				return;
			}
			registerHelper = new SingleRequestHelper<M051MobileRegisterRequest>(this, null);
			mobileRegisterRequest = new M051MobileRegisterRequest(registerHelper);
			mobileRegisterRequest.setNickname(editRegNickname.getText().toString());
			mobileRegisterRequest.setMobile(editRegMobile.getText().toString());
			mobileRegisterRequest.setPassword(editRegPasswd.getText().toString());
			mobileRegisterRequest.setVercode(editRegRegCode.getText().toString());
			mobileRegisterRequest.setInviteno(editRegRegInviteNo.getText().toString());
			mobileRegisterRequest.setEmail(editRegRegEmail.getText().toString());

			// Province and city come from the address view's current selection; its zone editor
			// was hidden in initialiseValues.
			mobileRegisterRequest.setProvince(addressEditView.getCurrentAddressProvince());
			mobileRegisterRequest.setCity(addressEditView.getCurrentAddressCity());
			mobileRegisterRequest.setAddress(addressEditView.getTxtAddressEditor().getText().toString());

			registerHelper.startRequest(mobileRegisterRequest, "正在注册...", MConstant.REGISTER_SUBMIT_PROGRESS_REQUEST);
		}
	}

	@Override
	public void onSingleRequestSuccess(MBaseRequest baseRequest) {
		// Both helpers are cleared whichever request finished, since only one result is handled
		// per callback.
		retrieveRegcodeHelper = null;
		registerHelper = null;
		if (baseRequest == this.txtMessageSendRequest) {
			txtMessageSendRequest = null;
			startSMSWaitingCount();
			Crouton.makeText(this, "获取短信校验码成功，请输入短信校验码~", Style.INFO).show();
		} else {
			// Any request other than the SMS request is taken to be the registration, and its
			// model is cast to LoginModel.
			LoginModel loginModel = (LoginModel) (baseRequest.getModel());
			// 保存用户信息
			// 成功，直接返回
			UserAccount userAccount = new UserAccount();
			userAccount.setUserAccount(loginModel.usercardno);
			userAccount.setUserName(editRegNickname.getText().toString());
			userAccount.setUserPasswd(editRegPasswd.getText().toString());
			userAccount.setLastLoginTime(TimeUtil.getAPINowTime());
			userAccount.setLogin(true);
			userAccount.setUserToken(loginModel.token);
			userAccount.setSavePasswd(false);
			userAccount.setUserInfoModel(Utility.generateDataString(loginModel));
			MUserManager.getInstance().saveUserAccount(userAccount);
			Intent resultIntent = new Intent();
			// RESULT_OK tells the calling activity that registration succeeded and the account is
			// saved as logged in.
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		}
	}

	@Override
	public void onSingleRequestFail(MBaseRequest baseRequest) {
		// On failure or cancel only the helpers are dropped; the next button press builds a new
		// helper and request.
		retrieveRegcodeHelper = null;
		registerHelper = null;
	}

	@Override
	public void onSingleRequestCancel(MBaseRequest baseRequest) {
		retrieveRegcodeHelper = null;
		registerHelper = null;
	}

	private void startSMSWaitingCount() {
		// Disables the button and the mobile field so the number cannot change while its code is
		// pending. With 45 ticks left, the label reads "倒计时45秒".
		btnRetrieveRegcode.setClickable(false);
		editRegMobile.setEnabled(false);
		int ticks = GlobalShareData.getInstance().getSmsCounterTimer();
		btnRetrieveRegcode.setText("倒计时" + ticks + "秒");
		// Registers this activity as the observer, so GlobalShareData calls onRefresh on each tick
		// and onShoot when the countdown ends.
		GlobalShareData.getInstance().startCountdown(this);
	}

	@Override
	public void onShoot() {
		// Reverses what startSMSWaitingCount did: the label is reset, and the button and mobile
		// field are enabled again.
		btnRetrieveRegcode.setText("获取验证码");
		btnRetrieveRegcode.setClickable(true);
		editRegMobile.setEnabled(true);
	}

	@Override
	public void onRefresh(int time) {
		// Only the label changes on each tick; the button stays unclickable until onShoot.
		btnRetrieveRegcode.setText("倒计时" + time + "秒");
	}
}
