package com.M.model;

/**
 * Store row shaped like DealerItemModel, but with latitude and longitude as doubles.
 */
public class StoreModel extends AbstractModel {
	public String jid;
	public String title;
	public int iszm;
	public double latitude;
	public double longitude;
	public String address;
	public String province;
	public String city;
	public String district;
	public String tel;
}
