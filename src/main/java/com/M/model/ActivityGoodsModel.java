package com.M.model;

/**
 * List row for ActivityGoodsListModel, with prices as strings, picture size, a stock num and start
 * and end dates.
 */
public class ActivityGoodsModel extends AbstractModel {
	public String pid;
	public String title;
	public String pic;	
	public String oldprice;
	public String newprice;
	public String markprice;
	public String url;	
	public String content;
	public int picwidth;
	public int picheight;
	public int num;
	public String sdate;
	public String edate;
}
