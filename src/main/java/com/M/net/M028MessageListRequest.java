/*
 * Message-list request with flag, status, paging and last-id filters held in private boxed fields.
 * It signs token followed by submittime, so the filters do not affect the signature. Replies are
 * MessageListModel.
 */
package com.M.net;

import com.M.model.MessageListModel;
import com.M.utils.crypto.CryptoUtil;

public class M028MessageListRequest extends MBaseAuthRequest<MessageListModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

	private Integer isset;
	private Integer status;
	private Integer pageoffset;
	private Integer pagenum;
	private String lastid;//最后元素id，用于下拉
	
	public M028MessageListRequest(IMRequestFinishHandler handler) {
		super(handler, MessageListModel.class);
		this.transid="M028";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token+this.submittime);
	}

	public int getIsset() {
		// Unboxes isset, so calling it before setIsset throws NullPointerException; the other int
		// getters follow the same rule.
		return isset;
	}

	public void setIsset(int isset) {
		// Boxes the int, so after this call getIsset returns the same number, for example 1 after
		// setIsset(1).
		this.isset = new Integer(isset);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = new Integer(status);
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

	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}
}
