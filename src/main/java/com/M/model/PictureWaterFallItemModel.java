package com.M.model;

/**
 * Picture post row. It carries one picture in four sizes, pic plus the 640, 800 and 1240 variants,
 * each with its own int width and height. It also holds the poster, the myzan and myfav ints,
 * counts, location and text; the userpic sizes are strings.
 */
public class PictureWaterFallItemModel extends AbstractModel {

	public String zid;
	public int myzan;
	public int myfav;
	public String pic;
	public String pic640;
	public String pic800;
	public String pic1240;
	public String uid;
	public String nickname;
	public String userpic;
	public String userpicwidth;
	public String userpicheight;
	public int bbsnum;
	public int zannum;
	public int picwidth;
	public int picheight;
	public int pic640width;
	public int pic640height;
	public int pic800width;
	public int pic800height;
	public int pic1240width;  
	public int pic1240height;
	public String city; 	
	public String cityname;
	public String province; 
	public String district; 
	public String content;
	public String utime;
	
}
