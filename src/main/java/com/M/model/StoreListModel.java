package com.M.model;

/**
 * Paged list of StoreModel rows that adds no fields of its own.
 */
public class StoreListModel extends AbstractListModel<StoreModel> {

}
