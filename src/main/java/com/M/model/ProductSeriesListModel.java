package com.M.model;

/**
 * Paged list of ProductSeriesItemModel rows that adds no fields of its own.
 */
public class ProductSeriesListModel extends AbstractListModel<ProductSeriesItemModel>{

}
