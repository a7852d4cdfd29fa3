/*
 * Personal-info request that records the device token at construction. It signs token followed by
 * submittime, and the reply is parsed as a LoginModel.
 */
package com.M.net;

import com.M.model.LoginModel;
import com.M.utils.DeviceUtil;
import com.M.utils.crypto.CryptoUtil;

public class M007PersonInfoRequest extends
		MBaseAuthRequest<LoginModel> {
	// 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
	public M007PersonInfoRequest(IMRequestFinishHandler handler) {
		super(handler, LoginModel.class);
		this.transid = "M007";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(token + submittime);
	}

	private String devicetoken;
	{
		// Read anew for every instance, after the superclass constructor has run.
		devicetoken = DeviceUtil.deviceToken();
	}
}
