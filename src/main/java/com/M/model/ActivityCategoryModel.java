/*
 * One activity category row with its own description fields. Its nested data field is a plain list
 * of ActivityCategoryItemModel goods, so it gets none of AbstractListModel's paging counts.
 */
package com.M.model;

import java.util.ArrayList;

public class ActivityCategoryModel extends AbstractModel {
	public String aid;
	public String type;
	public String title;
	public String pic;
	public int picwidth;
	public int picheight;
	public String content;
	public String videourl;	
	public String sdate;
	public String edate;
	public String ruleurl;	
    public ArrayList<ActivityCategoryItemModel> data;
}
