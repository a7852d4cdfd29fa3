package com.M.model;

/**
 * Paged list of CommentsItemModel rows that adds no fields of its own.
 */
public class CommentsListModel extends AbstractListModel<CommentsItemModel>  {

}
