/*
 * List row for ActivityBulletListModel; unlike the detail model, picwidth and picheight are
 * strings here, and a url field is added.
 */
package com.M.model;

public class ActivityBulletListItemModel extends AbstractModel {
	public String aid;
	public String title;
	public int type;
	public String pic;
	public String picwidth;
	public String picheight;
	public String content;
	public String url;
	public String videourl;
	public String sdate;
	public String edate;
}
