/*
 * Login response holding the user profile, money and jifen balances as longs, level data, a medal
 * list, security question setup and rank strings.
 */
package com.M.model;

import java.util.ArrayList;

public class LoginModel extends BaseModel {
	public String uid;
	public String token;
	public String nickname;
	public String userpic;
	public int picwidth;
	public int picheight;
	public String sex;
	public String realname;
	public String birthday;
	public String address;
	public String province;
	public String city;
	public String zip;
	public String mobile;
	public String email;
	public String qq;
	public String hotline;
	public long money;
	public long jifen;
	public long lastlevelpoint;
	public String userlevel;
	public int level;
	public String usercardno;
	public int isupdate;
	
	public int mobilebind;

	
	public ArrayList<PersonMedalModel> medal;
	/**
	 * Holds three int questions paired with three string answers; questionlist holds
	 * PersonInfoQuestion entries, each with an int qid and a title.
	 */
	public int isquestion;
	public int question1;
	public int question2;
	public int question3;
	public String answer1;
	public String answer2;
	public String answer3;	
	public ArrayList<PersonInfoQuestion> questionlist;
	
	public String ranknoinfo;
	public String rankno;
}
