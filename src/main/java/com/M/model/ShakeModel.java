package com.M.model;

import com.M.utils.crypto.CryptoUtil;

/**
 * Prize result whose produceSignature signs restime, then idencode, then respcode;
 * LightningDealModel inherits it unchanged.
 */
public class ShakeModel extends BaseModel {
	
	public String pic;
	public String pid;
	public String idencode;
	public int picwidth;
	public int picheight;
	public String title;
	public String produceSignature() {
		return(CryptoUtil.signature(restime+idencode+respcode));
	}
}
