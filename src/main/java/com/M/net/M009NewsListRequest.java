/*
 * News-list request that carries a category and paging values and signs token followed by
 * submittime. Each setter boxes its int into an Integer field, and each getter unboxes it back.
 */
package com.M.net;

import com.M.model.NewsListModel;
import com.M.utils.crypto.CryptoUtil;

public class M009NewsListRequest extends MBaseAuthRequest<NewsListModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
	private Integer catid;
	private Integer pageoffset;
	private Integer pagenum;
	
	public M009NewsListRequest(IMRequestFinishHandler handler) {
		super(handler, NewsListModel.class);
		this.transid="M009";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token+this.submittime);
	}

	public int getCatid() {
		// Unboxes the stored Integer, so calling this before setCatid throws NullPointerException;
		// the same holds for the other two getters.
		return catid;
	}

	public void setCatid(int catid) {
		// new Integer always allocates a fresh box; the value stored is the same as with
		// autoboxing.
		this.catid = new Integer(catid);
	}

	public int getPagenum() {
		return pagenum;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = new Integer(pagenum);
	}

	public int getPageoffset() {
		return pageoffset;
	}

	public void setPageoffset(int pageoffset) {
		this.pageoffset = new Integer(pageoffset);
	}

}
