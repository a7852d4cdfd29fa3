package com.M.model;

/**
 * Paged ActivityGoodsModel list that also carries an aid and a needmoney string.
 */
public class ActivityGoodsListModel extends AbstractListModel<ActivityGoodsModel> {
	public String aid;
	public String needmoney;

}
