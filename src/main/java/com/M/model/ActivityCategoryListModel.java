package com.M.model;

/**
 * Paged list whose rows are ActivityCategoryModel categories.
 */
public class ActivityCategoryListModel extends AbstractListModel<ActivityCategoryModel> {

}
