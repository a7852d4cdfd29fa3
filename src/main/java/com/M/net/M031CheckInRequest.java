/*
 * Check-in request with no parameters of its own. It sets transid to M031, signs token followed by
 * submittime and expects a BaseModel reply.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

public class M031CheckInRequest extends MBaseAuthRequest<BaseModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  public M031CheckInRequest(IMRequestFinishHandler handler) {
		super(handler, BaseModel.class);
		this.transid = "M031";
	}

  @Override
  protected String generateSignature() {
    return CryptoUtil.signature(this.token + this.submittime);
  }
}
