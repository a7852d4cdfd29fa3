/*
 * Member-level info request with no parameters of its own, signed with token then submittime. Its
 * constructor has package access, so only code in com.M.net can create it.
 */
package com.M.net;

import com.M.model.MemberLevelInfoModel;
import com.M.utils.crypto.CryptoUtil;

public class M024MemberLevelInfoRequest extends MBaseAuthRequest<MemberLevelInfoModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  M024MemberLevelInfoRequest(IMRequestFinishHandler handler) {
		super(handler, MemberLevelInfoModel.class);
		this.transid = "M024";
	}

  @Override
  protected String generateSignature() {
    return CryptoUtil.signature(this.token+this.submittime);
  }
}
