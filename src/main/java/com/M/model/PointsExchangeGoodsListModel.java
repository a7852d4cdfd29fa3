package com.M.model;

/**
 * Paged list of PointsExchangeGoodsModel rows that adds no fields of its own.
 */
public class PointsExchangeGoodsListModel extends AbstractListModel<PointsExchangeGoodsModel> {

}
