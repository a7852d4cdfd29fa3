package com.M.model;

/**
 * News row with picture size, an int reply count, a detail url and a category name.
 */
public class NewsListItem extends AbstractModel  {
	public String tid;
	public String title;
	public String pic;
	public int picwidth;
	public int picheight;
	public String time;
	public String content;
	public int replies;
	public String url;
	public String catname;
}
