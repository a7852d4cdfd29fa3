package com.M.model;

/**
 * Paged list of DealerItemModel rows that adds no fields of its own.
 */
public class DealerListModel extends AbstractListModel<DealerItemModel> {

}
