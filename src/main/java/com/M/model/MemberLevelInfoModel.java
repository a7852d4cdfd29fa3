package com.M.model;

import java.util.ArrayList;

/**
 * Member level list kept as a plain list with its own totalnum, outside AbstractListModel's
 * paging.
 */
public class MemberLevelInfoModel extends BaseModel {
	
	public int totalnum;

	public ArrayList<MemberLevelInfoItemModel> data;

}
