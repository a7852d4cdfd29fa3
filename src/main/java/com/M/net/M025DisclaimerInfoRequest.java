/*
 * Disclaimer info request with no parameters of its own. It sets transid to M025, signs token
 * followed by submittime and expects a DisclaimerInfoModel reply.
 */
package com.M.net;

import com.M.model.DisclaimerInfoModel;
import com.M.utils.crypto.CryptoUtil;

public class M025DisclaimerInfoRequest extends MBaseAuthRequest<DisclaimerInfoModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  public M025DisclaimerInfoRequest(IMRequestFinishHandler handler) {
		super(handler, DisclaimerInfoModel.class);
		this.transid="M025";
	}

  @Override
  protected String generateSignature() {
    return CryptoUtil.signature(this.token+this.submittime);
  }
}
