/*
 * Goods entry nested in ActivityCategoryModel.data, with prices kept as strings, an int count,
 * picture size and a date range.
 */
package com.M.model;

public class ActivityCategoryItemModel extends AbstractModel {
	public String pid;
	public String shopname;
	public String sdate;
	public String edate;
	public String newprice;
	public String oldprice;
	public String markprice;
	public int num;
	public String pic;
	public int picwidth;
	public int picheight;
}
