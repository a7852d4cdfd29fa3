package com.M.model;

/**
 * Message row whose status matches ModelHelper's MESSAGE_READ and MESSAGE_UNREAD values, with an
 * optional nested picture item in data.
 */
public class MessageItemModel extends AbstractModel {
	public String  tid;
	public String  content;
	public String  time;
	public int  status; // 0:not read ,1:already read 
	public int msgtype; 

    public PictureWaterFallItemModel data;
    public String title;
}
