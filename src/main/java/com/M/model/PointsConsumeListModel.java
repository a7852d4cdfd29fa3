package com.M.model;

/**
 * Paged list of PointsConsumeOrderModel rows that adds no fields of its own.
 */
public class PointsConsumeListModel extends AbstractListModel<PointsConsumeOrderModel> {

}
