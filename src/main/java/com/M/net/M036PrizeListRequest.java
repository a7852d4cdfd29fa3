/*
 * Prize list request with paging values in private Integer fields. It signs token followed by
 * submittime and expects PrizeRecordModel replies.
 */
package com.M.net;

import com.M.model.PrizeRecordModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * 奖品列表请求
 */
public class M036PrizeListRequest extends MBaseAuthRequest<PrizeRecordModel> {
	private Integer pageoffset;
	private Integer pagenum;

	public int getPageoffset() {
		// Unboxes the field, so call setPageoffset first; getPagenum has the same rule.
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

	public M036PrizeListRequest(IMRequestFinishHandler handler) {
		super(handler, PrizeRecordModel.class);
		this.transid = "M036";
	}

	@Override
	protected String generateSignature() {
		// Paging is left out of the signature, so changing the page does not change it for the
		// same token and time.
		return CryptoUtil.signature(this.token + this.submittime);
	}

}
