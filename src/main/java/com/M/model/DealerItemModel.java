package com.M.model;

/**
 * Dealer row whose latitude and longitude are strings, unlike StoreModel, with an iszm flag,
 * address parts and tel.
 */
public class DealerItemModel extends AbstractModel {
	public String jid;
	public String title;
	public int iszm;
	public String latitude;
	public String longitude;
	public String address;
	public String province;
	public String city;
	public String district;
	public String tel;
}
