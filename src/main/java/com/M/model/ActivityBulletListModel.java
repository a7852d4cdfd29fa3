/*
 * Paged list of ActivityBulletListItemModel rows that adds no fields of its own.
 */
package com.M.model;

public class ActivityBulletListModel extends AbstractListModel<ActivityBulletListItemModel> {

}
