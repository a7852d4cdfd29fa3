package com.M.model;

/**
 * Same fields as ProductModel but a separate type for the series detail list.
 */
public class ProductSeriesDetailItemModel extends AbstractModel {
	public String pid; // 酒款id号
	
	public String title; // 名字
	
	public String volume; // 容量
	
	public String alcoholic; // 酒精含量
	
	public String time; // 年份

	public String price; // 酒款的平均价格
	
	public String pic; // 列表图片地址
	
	public int picwidth;
	
	public int picheight;
	
	public String catname;
	
	public String url; // 酒款详情地址

}
