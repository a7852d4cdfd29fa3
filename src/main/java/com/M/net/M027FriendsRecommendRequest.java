/*
 * Friend-recommendation request with no parameters of its own. It signs token followed by
 * submittime and expects a FriendsRecommendModel reply.
 */
package com.M.net;

import com.M.model.FriendsRecommendModel;
import com.M.utils.crypto.CryptoUtil;

// 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
public class M027FriendsRecommendRequest extends MBaseAuthRequest<FriendsRecommendModel> {
	public M027FriendsRecommendRequest(IMRequestFinishHandler handler) {
		super(handler, FriendsRecommendModel.class);
		this.transid = "M027";
	}

	@Override
	protected String generateSignature() {
		// The same two-value signature as most requests here; only transid and the reply type
		// differ.
		return CryptoUtil.signature(this.token + this.submittime);
	}
}
