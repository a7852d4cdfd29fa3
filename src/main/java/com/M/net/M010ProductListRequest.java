/*
 * Product-list request with no parameters of its own, signed with token then submittime. Its
 * constructor is protected, so only subclasses or code in this package can create it.
 */
package com.M.net;

import com.M.model.ProductListModel;
import com.M.utils.crypto.CryptoUtil;

public class M010ProductListRequest extends MBaseAuthRequest<ProductListModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  protected M010ProductListRequest(IMRequestFinishHandler handler) {
		super(handler, ProductListModel.class);
		this.transid = "M010";
	}

  @Override
  protected String generateSignature() {
    // Token precedes submittime, so the same two values in the other order give a different
    // signature.
    return CryptoUtil.signature(this.token+this.submittime);
  }
}
