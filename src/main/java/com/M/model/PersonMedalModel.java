package com.M.model;

/**
 * Medal entry with title, image and pixel size, used by LoginModel and QRConsumeListModel.
 */
public class PersonMedalModel extends AbstractModel {
	
	public String title;
	public String img;
	public int picwidth;
	public int picheight;

}
