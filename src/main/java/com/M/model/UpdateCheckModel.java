package com.M.model;

/**
 * Response carrying version, url and channelid strings on top of the header.
 */
public class UpdateCheckModel extends BaseModel {

	public String version;
	public String url;
	public String channelid;

}
