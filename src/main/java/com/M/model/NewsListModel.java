package com.M.model;

/**
 * Paged list of NewsListItem rows that adds no fields of its own.
 */
public class NewsListModel  extends AbstractListModel<NewsListItem> {

}
