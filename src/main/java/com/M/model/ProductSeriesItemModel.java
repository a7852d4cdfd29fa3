package com.M.model;

/**
 * Product series row with id, title, content, picture size and a color string.
 */
public class ProductSeriesItemModel extends AbstractModel {
	
	public String id;
	public String title;
	public String content;
	public String pic;
	public int picwidth;
	public int picheight;
	public String color;

}
