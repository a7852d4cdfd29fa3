package com.M.model;

import java.util.ArrayList;

/**
 * Category with its own int number and a plain nested list of ProductModel items.
 */
public class ProductCategoryModel extends AbstractModel{
	
	public String catid; // 分类id
	
	public String catname; // 分类名称
	
	public int number;
	
	public ArrayList<ProductModel> data;

}
