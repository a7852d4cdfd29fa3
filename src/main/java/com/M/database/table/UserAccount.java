/*
 * Maps one local user record to the USERACCOUNT table through ORMLite annotations, with the column
 * names kept as public constants so queries can refer to them. Besides login details it holds
 * timestamps for the last login, check-in and upgrade check, the last version code, and a
 * serialized login model. getUserLoginModel turns that serialized string back into a LoginModel on
 * demand.
 */
package com.M.database.table;

import com.M.model.LoginModel;
import com.M.utils.Utility;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "USERACCOUNT")
public class UserAccount {
	
	public static final String USERACCOUNT = "USERACCOUNT";
	public static final String USERNAME = "USERNAME";
	public static final String USERPASSWD = "USERPASSWD";
	public static final String USERTOKEN = "USERTOKEN";
	public static final String USERSAVEPASSWD  = "USERSAVEPASSWD";
	public static final String USERLOGIN = "USERLOGIN";
	public static final String USERLASTLOGINTIME = "USERLASTLOGINTIME";
	public static final String USERLASTCHECKIN = "USERLASTCHECKIN";
	public static final String USERLASTCHECKUPGRADE = "USERLASTCHECKUPGRADE";
	public static final String USERLASTVERSIONCODE = "USERLASTVERSIONCODE";
	public static final String USERINFOMODEL = "USERINFOMODEL";
	
	/**
	 * The account string is the primary key and may not be null, so it identifies the row for
	 * updates and lookups.
	 */
	@DatabaseField(columnName = USERACCOUNT, canBeNull = false, id = true)
	private String userAccount;
	
	/**
	 * Required column: inserting a record without a user name fails at the database level.
	 */
	@DatabaseField(columnName = USERNAME, canBeNull = false)
	private String userName;
	
	@DatabaseField(columnName = USERPASSWD)
	private String userPasswd;
	
	@DatabaseField(columnName = USERTOKEN)
	private String userToken;
	
	/**
	 * Stored as a BOOLEAN column defaulting to false, so a row written without it reads back as
	 * not saving the password.
	 */
	@DatabaseField(columnName = USERSAVEPASSWD, defaultValue = "false", dataType = DataType.BOOLEAN)
	private boolean savePasswd;
	
	/**
	 * Also a BOOLEAN column defaulting to false; marks whether this account is the logged-in one.
	 */
	@DatabaseField(columnName = USERLOGIN, defaultValue = "false", dataType = DataType.BOOLEAN)
	private boolean login;
	
	/**
	 * These three time columns are plain strings; their format is whatever the callers write.
	 */
	@DatabaseField(columnName = USERLASTLOGINTIME)
	private String lastLoginTime;
	
	@DatabaseField(columnName = USERLASTCHECKIN)
	private String lastCheckin;
	
	@DatabaseField(columnName = USERLASTCHECKUPGRADE)
	private String lastCheckUpgrade;
	
	/**
	 * Primitive int, so an unset value reads as zero rather than null.
	 */
	@DatabaseField(columnName = USERLASTVERSIONCODE)
	private int lastVersionCode;
	
	/**
	 * Serialized form of a LoginModel, read back by getUserLoginModel.
	 */
	@DatabaseField(columnName = USERINFOMODEL)
	private String userInfoModel;
	
	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPasswd() {
		return userPasswd;
	}

	public void setUserPasswd(String userPasswd) {
		this.userPasswd = userPasswd;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public boolean isSavePasswd() {
		return savePasswd;
	}

	public void setSavePasswd(boolean savePasswd) {
		this.savePasswd = savePasswd;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastCheckin() {
		return lastCheckin;
	}

	public void setLastCheckin(String lastCheckin) {
		this.lastCheckin = lastCheckin;
	}

	public String getLastCheckUpgrade() {
		return lastCheckUpgrade;
	}

	public void setLastCheckUpgrade(String lastCheckUpgrade) {
		this.lastCheckUpgrade = lastCheckUpgrade;
	}

	public int getLastVersionCode() {
		return lastVersionCode;
	}

	public void setLastVersionCode(int lastVersionCode) {
		this.lastVersionCode = lastVersionCode;
	}

	public String getUserInfoModel() {
		return userInfoModel;
	}

	public void setUserInfoModel(String userInfoModel) {
		this.userInfoModel = userInfoModel;
	}
	
	/**
	 * Returns null when no model string is stored; otherwise it passes the string and
	 * LoginModel.class to Utility.generateDataFromString and returns that result. Nothing is
	 * cached, so each call repeats the conversion.
	 */
	public LoginModel getUserLoginModel() {
		if (userInfoModel==null) {
			return null;
		}else {
			return Utility.generateDataFromString(this.userInfoModel, LoginModel.class);
		}
	}
	
	
}
