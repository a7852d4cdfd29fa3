/*
 * Holds the login parameters, with device details filled in at construction. Before the superclass
 * builds the request parameters, generateRequestParams replaces the password with its encoded
 * form, stamps the API time and signs the fields. The username and password setters must therefore
 * be called before parameters are generated. Replies are typed as LoginModel.
 */
package com.M.net;

import com.M.model.LoginModel;
import com.M.utils.AppUtility;
import com.M.utils.DeviceUtil;
import com.M.utils.TimeUtil;
import com.M.utils.crypto.CryptoUtil;
import com.loopj.android.http.RequestParams;

public class M003LoginRequest extends MBaseRequest<LoginModel> {
	// 请求参数对象
	public M003LoginRequest(IMRequestFinishHandler handler) {
		super(handler, LoginModel.class);
	}

	@Override
	protected RequestParams generateRequestParams() {
		// 初始化一些安全相关的数据
		password = CryptoUtil.encodePasswd(password);
		submittime = TimeUtil.getAPINowTime();
		// Runs after the two assignments above, so the signature covers the encoded password and
		// the fresh time; a null field joins the string as the text null.
		signature = CryptoUtil.signature(username + password + imei + submittime);
		return super.generateRequestParams();
	}

	// ===业务参数
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	private String imei;
	private String devicetoken;
	@SuppressWarnings("unused")
	private String submittime;
	public Integer platform;
	public String ver;
	public String model;
	@SuppressWarnings("unused")
	private String signature;
	private String transid = "M003";

	{
		// Runs on every construction, after the superclass constructor and before the constructor
		// body, so each request captures the device values current at that moment.
		devicetoken = DeviceUtil.deviceToken();
		platform = DeviceUtil.PLATFORM_CODE;
		ver = AppUtility.getAppDataVersion();
		model = DeviceUtil.deviceModel();
		imei = DeviceUtil.deviceIMEI();
	}
}
