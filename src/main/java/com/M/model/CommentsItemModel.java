/*
 * One comment row that may nest another CommentsItemModel in data. isEmpty treats a row whose pid
 * is null or empty as blank.
 */
package com.M.model;

import org.apache.commons.lang.StringUtils;

public class CommentsItemModel extends AbstractModel {
	
	public String pid;
	public String nickname;
	public String userpic;
	public String uid;
	public String content;
	public String utime;
	public int userpicwidth;
	public int userpicheight;
	public CommentsItemModel data;
	public boolean isEmpty() {
		return(StringUtils.isEmpty(pid));
	}
}
