/*
 * Logout request with no parameters of its own. It sets transid to M004, expects a BaseModel reply
 * and signs submittime followed by token.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

public class M004LogoutRequest extends MBaseAuthRequest<BaseModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
  public M004LogoutRequest(IMRequestFinishHandler handler) {
		super(handler, BaseModel.class);
		this.transid = "M004";
	}

  @Override
  protected String generateSignature() {
    // The order matters: submittime comes before token here, the reverse of most other requests.
    return CryptoUtil.signature(submittime + token);
  }
}
