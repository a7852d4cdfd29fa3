package com.M.model;

/**
 * One member level entry with gid, title, content and an int jifen; it does not extend
 * AbstractModel.
 */
public class MemberLevelInfoItemModel {
	
	public String gid;
	
	public String title;
	
	public String content;
	
	public int jifen;

}
