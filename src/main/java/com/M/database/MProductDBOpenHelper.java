/*
 * Keeps user account records in a local database through ORMLite, using the same counted single
 * instance as the region helper. A new database gets the UserAccount table in onCreate. Any
 * version change drops that table and builds it again, which discards every stored account. The
 * query and update methods fetch the DAO lazily, catch SQLException and print it, then return null
 * or do nothing, so a failure never reaches the caller as an exception.
 */
package com.M.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.M.database.table.UserAccount;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MProductDBOpenHelper extends OrmLiteSqliteOpenHelper {

	private static final AtomicInteger usageCounter = new AtomicInteger(0); 
	private static MProductDBOpenHelper helper = null;
	/**
	 * Raising this number runs onUpgrade on existing installs, which deletes all stored accounts.
	 */
	private static final int DATABASE_VERSION = 6;
	private static final String DATABASE_NAME = "helloNoBase.db";
	
	private Dao<UserAccount, Integer> userAccountDao = null;
	
	private MProductDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public static synchronized MProductDBOpenHelper getHelper(Context context) 
	{
		if (helper == null) {
			helper = new MProductDBOpenHelper(context);
		}
		
		usageCounter.incrementAndGet();
	    return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			Log.i(MProductDBOpenHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, UserAccount.class);
		} catch (SQLException e) {
			Log.e(MProductDBOpenHelper.class.getName(), "Can't create database", e);
		    // Rethrown unchecked so that opening the database fails instead of going on without
		    // the table.
		    throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {

		try {
			Log.i(MProductDBOpenHelper.class.getName(), "onUpgrade");
			// The true flag ignores errors such as a missing table, so the drop still goes on to
			// onCreate on a database that never had one.
			TableUtils.dropTable(connectionSource, UserAccount.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(MProductDBOpenHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void close() {
		// Only the close that takes the count to zero closes the database and clears the cached
		// DAO and the shared instance.
		if (usageCounter.decrementAndGet() == 0) {
	        super.close();
			userAccountDao = null;
	        helper = null;
		}
	}
	
	/**
	 * Returns null if getDao fails; the field stays null, so the next call tries again.
	 */
	public Dao<UserAccount, Integer> getUserAccountDao() {
		if (null == userAccountDao) {
			try {
				userAccountDao = getDao(UserAccount.class);
			} catch (SQLException e) {
				userAccountDao = null;
				e.printStackTrace();
			}
		}
		return userAccountDao;
	}
	
	public List<UserAccount> queryAllUserAccount() {
		List<UserAccount> userAccountList = null;
		Dao<UserAccount, Integer> userInfoDao = getUserAccountDao();
		if (userInfoDao != null) {
			try {
				userAccountList = userInfoDao.queryForAll();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return userAccountList;
	}
	
	public UserAccount queryFirstLoginUserAccount() {
		Dao<UserAccount, Integer> userInfoDao = getUserAccountDao();
		if (userInfoDao != null) {
			try {
				final QueryBuilder<UserAccount, Integer> qb = userInfoDao.queryBuilder();
				// The first row whose USERLOGIN is true; with no ordering, which row comes first
				// is left to the database when several match.
				qb.where().eq("USERLOGIN", true);
				final PreparedQuery<UserAccount> preparedQuery = qb.prepare();
				return userInfoDao.queryForFirst(preparedQuery);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public UserAccount queryUserAccoutByNickname(String nickname) {
		Dao<UserAccount, Integer> userInfoDao = getUserAccountDao();
		if (userInfoDao != null) {
			try {
				final QueryBuilder<UserAccount, Integer> qb = userInfoDao.queryBuilder();
				// Exact match on the USERNAME column; null when no row matches or the query fails.
				qb.where().eq("USERNAME", nickname);
				final PreparedQuery<UserAccount> preparedQuery = qb.prepare();
				return userInfoDao.queryForFirst(preparedQuery);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public UserAccount queryFirstDefaultUserAccount() {
		Dao<UserAccount, Integer> userInfoDao = getUserAccountDao();
		if (userInfoDao != null) {
			try {
				final QueryBuilder<UserAccount, Integer> qb = userInfoDao.queryBuilder();
				qb.where().eq("USERSAVEPASSWD", true);
				// Descending order makes the first result the saved-password account that logged
				// in most recently.
				qb.orderBy("USERLASTLOGINTIME", false);
				final PreparedQuery<UserAccount> preparedQuery = qb.prepare();
				return userInfoDao.queryForFirst(preparedQuery);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public void updateUserAccount(UserAccount account) {
		if (account != null) {
			Dao<UserAccount, Integer> userInfoDao = getUserAccountDao();
			if (userInfoDao != null) {
				try {
					// Inserts the account if no row has its id yet, otherwise updates that row.
					userInfoDao.createOrUpdate(account);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void reloadUserAccount(UserAccount account) {
		if (account != null) {
			Dao<UserAccount, Integer> userInfoDao = getUserAccountDao();
			if (userInfoDao != null) {
				try {
					// Overwrites the object's fields with the stored row that has the same id.
					userInfoDao.refresh(account);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
