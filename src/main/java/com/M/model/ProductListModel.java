package com.M.model;

/**
 * Paged list whose rows are ProductCategoryModel categories, each nesting its products.
 */
public class ProductListModel extends AbstractListModel<ProductCategoryModel>{

}
