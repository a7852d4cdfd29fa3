/*
 * Activity bulletin request with paging values in private Integer fields. It signs token followed
 * by submittime, so paging does not affect the signature. Replies are ActivityBulletListModel.
 */
package com.M.net;

import com.M.model.ActivityBulletListModel;
import com.M.utils.crypto.CryptoUtil;

public class M034ActivityBulletRequest extends MBaseAuthRequest<ActivityBulletListModel> {
	// 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
	private Integer pageoffset;
	private Integer pagenum;

	public M034ActivityBulletRequest(IMRequestFinishHandler handler) {
		super(handler, ActivityBulletListModel.class);
		this.transid = "M034";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token + this.submittime);
	}


	public int getPageoffset() {
		// Throws NullPointerException on unboxing if setPageoffset has not been called; getPagenum
		// behaves the same way.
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
