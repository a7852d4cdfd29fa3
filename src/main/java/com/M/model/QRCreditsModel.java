package com.M.model;

/**
 * Response carrying int money and jifen values on top of the header.
 */
public class QRCreditsModel extends BaseModel {
	
	public int money;
	
	public int jifen;

}
