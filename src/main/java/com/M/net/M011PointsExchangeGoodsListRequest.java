/*
 * Points-exchange goods list request with a String category and Integer paging fields. It signs
 * only token and submittime, so catid and paging do not affect the signature. Replies are
 * PointsExchangeGoodsListModel.
 */
package com.M.net;

import com.M.model.PointsExchangeGoodsListModel;
import com.M.utils.crypto.CryptoUtil;

public class M011PointsExchangeGoodsListRequest extends MBaseAuthRequest<PointsExchangeGoodsListModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
	private String catid;
	private Integer pageoffset;
	private Integer pagenum;

	public M011PointsExchangeGoodsListRequest(IMRequestFinishHandler handler) {
		super(handler, PointsExchangeGoodsListModel.class);
		this.transid="M011";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token+this.submittime);
	}
	
	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public int getPageoffset() {
		// Unboxing a null Integer throws NullPointerException, so set pageoffset first; getPagenum
		// has the same precondition.
		return pageoffset;
	}

	public void setPageoffset(int pageoffset) {
		// Stores a boxed copy of the int, so the field is non-null from here on.
		this.pageoffset = new Integer(pageoffset);
	}

	public int getPagenum() {
		return pagenum;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = new Integer(pagenum);
	}

}
