/*
 * Product-series detail list request that takes a String category and paging values. Unlike most
 * requests here it signs the category too, so the server-side check depends on catid. Replies are
 * ProductSeriesDetailListModel.
 */
package com.M.net;

import com.M.model.ProductSeriesDetailListModel;
import com.M.utils.crypto.CryptoUtil;

public class M033ProductSeriesDetailListRequest extends MBaseAuthRequest<ProductSeriesDetailListModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
  private String catid;
  private Integer pageoffset;
  private Integer pagenum;
  
  public M033ProductSeriesDetailListRequest(IMRequestFinishHandler handler) {
		super(handler, ProductSeriesDetailListModel.class);
		this.transid="M033";
	}

  @Override
  protected String generateSignature() {
    // Signed as token, catid, submittime; if catid was never set, the text null is concatenated in
    // its place.
    return CryptoUtil.signature(this.token+this.catid+this.submittime);
  }


  public String getCatid() {
  	return catid;
  }

  public void setCatid(String catid) {
  	this.catid = catid;
  }

  public int getPageoffset() {
  	// Unboxes the field, so calling it before setPageoffset throws NullPointerException.
  	return pageoffset;
  }

  public void setPageoffset(int pageoffset) {
  	this.pageoffset = new Integer(pageoffset);
  }

  public int getPagenum() {
  	return pagenum;
  }

  public void setPagenum(int pagenum) {
  	this.pagenum = new Integer(pagenum);
  }
}
