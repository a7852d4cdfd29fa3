package com.M.model;

/**
 * Response carrying inviteno, invitemsg and invitemsgformat strings on top of the header.
 */
public class FriendsRecommendModel extends BaseModel {
	public String inviteno;
	public String invitemsg;
	public String invitemsgformat;
}
