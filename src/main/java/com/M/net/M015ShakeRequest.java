/*
 * Shake request that sends a hardware id and includes it in the signature between token and
 * submittime.
 */
package com.M.net;

import com.M.model.ShakeModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * 摇一摇请求
 */
public class M015ShakeRequest extends MBaseAuthRequest<ShakeModel> {
	/**
	 * 硬件id
	 */
	public String hid;

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public M015ShakeRequest(IMRequestFinishHandler handler) {
		super(handler, ShakeModel.class);
		this.transid = "M015";
	}

	@Override
	protected String generateSignature() {
		// If hid was never set, the concatenation inserts the text null, so the signature changes
		// with whether setHid was called.
		return CryptoUtil.signature(this.token + this.hid + this.submittime);
	}

}
