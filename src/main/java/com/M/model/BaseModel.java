/*
 * Common response header fields. produceSignature signs restime followed by respcode; subclasses
 * override it to add their own field in between.
 */
package com.M.model;

import com.M.utils.crypto.CryptoUtil;

public class BaseModel extends AbstractModel {
	public  String respcode;
	public  String resmsg;
	public  int versioncode;
	public  String transid;
	public  String restime;
	public  int msgnum;
	public  String signature;
	public String produceSignature() {
		return(CryptoUtil.signature(restime+respcode));
	}
}
