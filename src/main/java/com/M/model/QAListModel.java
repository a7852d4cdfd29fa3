package com.M.model;

/**
 * Paged list of QAListItemModel rows that adds no fields of its own.
 */
public class QAListModel  extends AbstractListModel<QAListItemModel> {
	
}
