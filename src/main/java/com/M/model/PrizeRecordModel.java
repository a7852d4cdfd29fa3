package com.M.model;

/**
 * Paged list of PrizeRecordItemModel rows that adds no fields of its own.
 */
public class PrizeRecordModel extends AbstractListModel<PrizeRecordItemModel> {



}
