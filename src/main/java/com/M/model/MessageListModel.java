package com.M.model;

/**
 * Paged message list plus the unreadnum count that comes with it.
 */
public class MessageListModel extends AbstractListModel<MessageItemModel>  {
	public int unreadnum;
}
