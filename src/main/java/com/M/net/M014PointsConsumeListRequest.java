/*
 * Points-consumption list request with a type and paging values, all held in public Integer
 * fields, plus two public String constants. It signs token followed by submittime, and the reply
 * is PointsConsumeListModel.
 */
package com.M.net;

import com.M.model.PointsConsumeListModel;
import com.M.utils.crypto.CryptoUtil;

public class M014PointsConsumeListRequest extends MBaseAuthRequest<PointsConsumeListModel> {
	// 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
	public static final String ctypePoints = "1";
	public static final String ctypeActivity = "2";
	/**
	 * Being public, these fields can be assigned directly as well as through the setters; any
	 * field left null makes its int getter throw NullPointerException on unboxing.
	 */
	public Integer ctype;
	public Integer pageoffset;
	public Integer pagenum;

	public M014PointsConsumeListRequest(IMRequestFinishHandler handler) {
		super(handler, PointsConsumeListModel.class);
		transid = "M014";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token + this.submittime);
	}

	public int getCtype() {
		// Returns the unboxed value, for example 2 after setCtype(2).
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = new Integer(ctype);
	}

	public int getPageoffset() {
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
