package com.M.model;

/**
 * Category row where buynum is kept as a string, with an img.
 */
public class QRConsumeItemModel extends AbstractModel {

	public String catid;
	public String catname;
	public String buynum;
	public String img;
}
