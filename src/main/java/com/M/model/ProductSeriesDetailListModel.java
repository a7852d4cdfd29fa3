package com.M.model;

/**
 * Paged list of ProductSeriesDetailItemModel rows that adds no fields of its own.
 */
public class ProductSeriesDetailListModel extends AbstractListModel<ProductSeriesDetailItemModel>{

}
