/*
 * Product-series list request with no parameters of its own. It sets transid to M032, signs token
 * followed by submittime and expects a ProductSeriesListModel reply.
 */
package com.M.net;

import com.M.model.ProductSeriesListModel;
import com.M.utils.crypto.CryptoUtil;

public class M032ProductSeriesListRequest extends MBaseAuthRequest<ProductSeriesListModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  public M032ProductSeriesListRequest(IMRequestFinishHandler handler) {
		super(handler, ProductSeriesListModel.class);
		this.transid = "M032";
	}

  @Override
  protected String generateSignature() {
    return CryptoUtil.signature(this.token+this.submittime);
  }
}
