/*
 * Goods detail response whose prices are ints, unlike the string prices in the list rows. Its
 * produceSignature puts pid between restime and respcode before signing.
 */
package com.M.model;

import com.M.utils.crypto.CryptoUtil;

public class ActivityGoodsDetailModel extends BaseModel {
	public String pid;
	public String title;
	public String pic;	
	public int oldprice;
	public int newprice;
	public String levelname;
	public int isyao;
	public String content;
	public int ismiao;
	public int picwidth;
	public int picheight;
	public String sdate;
	public String edate;
	public String produceSignature() {
		return(CryptoUtil.signature(restime+pid+respcode));
	}
}
