package com.M.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.M.database.table.UserAccount;
import com.M.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored account: a logged-in account is kept in the database and found again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountStoreTest {

    @Test
    public void loggedInAccountIsFoundAgainAsTheCurrentOne() {
        MUserManager.destroyInstance();
        LoginModel model = new LoginModel();
        model.usercardno = "8800000001";
        model.nickname = "demo";
        model.token = "t-123";
        UserAccount account = new UserAccount();
        account.setUserAccount(model.usercardno);
        account.setUserName(model.nickname);
        account.setUserToken(model.token);
        account.setLogin(true);
        account.setUserInfoModel(Utility.generateDataString(model));
        MUserManager.getInstance().saveUserAccount(account);

        MUserManager.destroyInstance();
        UserAccount current = MUserManager.getInstance().getCurrentUserAccount();
        assertEquals("t-123", current.getUserToken());
        assertEquals("demo", current.getUserLoginModel().nickname);

        MUserManager.getInstance().logoutCurrent();
        MUserManager.destroyInstance();
        assertNull(MUserManager.getInstance().getCurrentUserAccount());
    }
}
