package com.M.model;

import java.util.ArrayList;

/**
 * Paged QRConsumeItemModel list that also carries a user summary: picture and size, level, money,
 * medals and rank. These reuse field names from LoginModel.
 */
public class QRConsumeListModel extends AbstractListModel<QRConsumeItemModel>  {

	public String userpic;
	public String nickname;
	public long money;
	public String userlevel;
	public int level;
	public long lastlevelpoint;
	public ArrayList<PersonMedalModel> medal;
	public String rankno;
	public String ranknoinfo;
	public int picwidth;
	public int picheight;

}
