package com.M.model;

/**
 * One order row in PointsConsumeListModel, with ids, type codes as strings, order time, an int
 * num, status, idencode, jifen and picture size.
 */
public class PointsConsumeOrderModel extends AbstractModel{

	public String orderid;
	
	public String pid;
	
	public String title;
	
	public String ctype;
	
	public String ordertime;
	
	public int num;

	public String status;
	
	public String idencode;
	
	public String pic;
	
	public String acttype;
	
	public String jifen;
	
	public int picwidth;
	
	public int picheight;



    
}
