/*
 * Picture waterfall request with activity id, paging, last-seen id and member number, all in
 * public fields with setters. It signs token followed by submittime, so none of those fields
 * affect the signature. Replies are PictureWaterFallModel.
 */
package com.M.net;

import com.M.model.PictureWaterFallModel;
import com.M.utils.crypto.CryptoUtil;

public class M022PictureWaterFallRequest extends MBaseAuthRequest<PictureWaterFallModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
	
	public String aid;//活动id
	/**
	 * Public and boxed, so a direct assignment of null is possible and then makes getPageoffset
	 * throw on unboxing.
	 */
	public Integer pageoffset;//页面偏移
	public Integer pagenum;//页面数量
	/**
	 * The id of the last item already loaded, used to ask for items after it.
	 */
	public String lastid;//最后元素id，下拉刷新
	public String usercardno;//会员号

	public String getUsercardno() {
		return usercardno;
	}
	public void setUsercardno(String usercardno) {
		this.usercardno = usercardno;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public int getPageoffset() {
		// Unboxes the field, so setPageoffset or a direct assignment must come first.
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
	public String getLastid() {
		return lastid;
	}
	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	/**
	 * Only the handler and reply type go to the superclass; every parameter starts out null.
	 */
	public M022PictureWaterFallRequest(IMRequestFinishHandler handler) {
		super(handler, PictureWaterFallModel.class);
		this.transid = "M022";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token + this.submittime);
	}

}
