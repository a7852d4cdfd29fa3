package com.M.model;

/**
 * Prize record row with goods, subject, content, ptime and picture size.
 */
public class PrizeRecordItemModel extends AbstractModel {
	
	public String pid;
	public String title;
	public String pic;
	public String goods;
	public String subject;
	public String content;
	public String ptime;
	public int picwidth;
	public int picheight;
}
