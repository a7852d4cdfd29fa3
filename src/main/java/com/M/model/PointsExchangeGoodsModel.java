package com.M.model;

/**
 * Goods row where money, markprice and num are strings, with picture size, a detail url, a date
 * range and a category name.
 */
public class PointsExchangeGoodsModel extends AbstractModel{
	
	public String pid;
	public String title;
	public String content;
	public String pic;
	public int picwidth;
	public int picheight;
	public String url;
	public String money;
	public String markprice;
	public String sdate;
	public String edate;
	public String num;
	public String catname;

}
