package com.M.model;

/**
 * Question row with subject, content, poster details, picture size, an int reply count and utime.
 */
public class QAListItemModel extends AbstractModel  {
	public String subjectid;
	public String subject;
	public String content;
	public String uid;
	public String nickname;
	public String userpic;
	public int userpicwidth;
	public int userpicheight;
	public int replies;
	public String utime;
}
