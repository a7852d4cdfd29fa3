package com.M.model;

/**
 * Paged list of CommonModel rows, each holding only a text field.
 */
public class CommonListModel extends AbstractListModel<CommonModel> {
	
}
