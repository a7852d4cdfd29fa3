/*
 * Process-wide holder of the current UserAccount, backed by the app database through
 * MProductDBOpenHelper. The first getInstance call builds the singleton and loads the account
 * returned by queryFirstLoginUserAccount. saveUserAccount writes an account and then reloads, so
 * the cached account follows the database. Each database method gets a helper and closes it before
 * returning. logoutCurrent marks the account logged out, saves it, and then stops or destroys the
 * check-in, upgrade, sharing and share-data singletons.
 */
package com.M.model;

import com.M.UI.CheckInRequestHelper;
import com.M.UI.CheckUpgradeRequestHelper;
import com.M.UI.share.ShareFavorHelper;
import com.M.UI.share.ShareLikeHelper;
import com.M.UI.sns.ShareRecordHelper;
import com.M.data.GlobalShareData;
import com.M.data.GlobalShareTimeLineData;
import com.M.database.MProductDBOpenHelper;
import com.M.database.table.UserAccount;
import com.M.mproduct.MProductApplication;

public class MUserManager {
	private static MUserManager sharedInstance = null;

	private UserAccount currentUserAccount = null;

	public static MUserManager getInstance() {
		// Locking on the class means that creation and the first load happen only once, even when
		// callers arrive at the same time.
		synchronized (MUserManager.class) {
			if (sharedInstance == null) {
				sharedInstance = new MUserManager();
				sharedInstance.loadUserAccount();
			}
		}

		return sharedInstance;
	}

	public static void destroyInstance() {
		// After this call, the next getInstance builds a fresh manager and loads again from the
		// database.
		sharedInstance = null;
	}

	public UserAccount getCurrentUserAccount() {
		return currentUserAccount;
	}

	public String getCurrentUserName() {
		return (currentUserAccount == null) ? "" : currentUserAccount
				.getUserName();
	}

	public UserAccount loadUserAccountByNickname(String nickname) {
		MProductDBOpenHelper dbHelper = MProductDBOpenHelper
				.getHelper(MProductApplication.getAppContext());

		UserAccount userAccount = dbHelper.queryUserAccoutByNickname(nickname);

		dbHelper.close();
		return (userAccount);
	}

	public void loadUserAccount() {
		MProductDBOpenHelper dbHelper = MProductDBOpenHelper
				.getHelper(MProductApplication.getAppContext());

		UserAccount firstUserAccount = dbHelper.queryFirstLoginUserAccount();

		// With no cached account, or none returned from the database, the cache takes the query
		// result, which may be null. Otherwise the cached object keeps its identity: it takes the
		// queried account name and is refreshed through reloadUserAccount.
		if (currentUserAccount == null || firstUserAccount == null) {
			currentUserAccount = firstUserAccount;
		} else {
			String userAccount = firstUserAccount.getUserAccount();
			currentUserAccount.setUserAccount(userAccount);
			dbHelper.reloadUserAccount(currentUserAccount);
		}

		dbHelper.close();
	}

	public void saveUserAccount(UserAccount userAccount) {
		if (userAccount != null) {
			MProductDBOpenHelper dbHelper = MProductDBOpenHelper
					.getHelper(MProductApplication.getAppContext());

			dbHelper.updateUserAccount(userAccount);
			// Reloading after the update keeps currentUserAccount in step with what was just
			// written.
			loadUserAccount();
			dbHelper.close();
		}
	}

	public void saveCurrentUserAccount() {
		if (currentUserAccount != null) {
			saveUserAccount(currentUserAccount);
		}
	}

	public UserAccount getLastLoginUserAccount() {
		MProductDBOpenHelper dbHelper = MProductDBOpenHelper
				.getHelper(MProductApplication.getAppContext());

		UserAccount userAccount = dbHelper.queryFirstDefaultUserAccount();

		dbHelper.close();
		return (userAccount);
	}

	public void logoutCurrent() {
		if (currentUserAccount != null) {
			// The logged-out flag is saved before the helpers are stopped; nothing happens when no
			// account is cached.
			currentUserAccount.setLogin(false);
			saveUserAccount(currentUserAccount);

			CheckInRequestHelper.getInstance().stop();
			CheckUpgradeRequestHelper.getInstance().stop();
			GlobalShareTimeLineData.getInstance().destroy();
			ShareLikeHelper.destroyInstance();
			ShareFavorHelper.destroyInstance();
			ShareRecordHelper.destroyInstance();
			GlobalShareData.getInstance().clearPrivateData();
		}
	}
}
