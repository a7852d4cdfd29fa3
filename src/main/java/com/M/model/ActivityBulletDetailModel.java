/*
 * Single-item response with aid, title, picture and pixel size, content, type, video URL and date
 * range.
 */
package com.M.model;

public class ActivityBulletDetailModel extends BaseModel {
	public String aid;
	public String title;
	public String pic;
	public int picwidth;
	public int picheight;
	public String content;
	public int type;
	public String videourl;
	public String sdate;
	public String edate;

}
