/*
 * Logs in through the launch and login screens, logs out from the More screen, and checks that the
 * current account is no longer logged in. Back then leaves no activity, and a fresh launch must
 * lead to the login screen again instead of the main screen.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.launch.LaunchActivity;
import com.M.UI.launch.LoginActivity;
import com.M.UI.main.MainActivity;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromMoreReturnsToLoginAndNextStartGoesThere() {
        AppDriver d = new AppDriver();
        d.start(LaunchActivity.class);
        d.pump(200);
        // Tapping the launch content leaves the launch screen; the login screen must follow within
        // 1.5 seconds.
        d.tap("android:content");
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 1500));
        d.type("edit_login_username", "demo");
        d.type("edit_login_passwd", "123456");
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));

        d.tab(4);
        d.tap("nav_right_menu");
        assertTrue(d.current() instanceof MoreActivity);
        assertTrue(d.screen().contains("退出登录"));
        // Row 3 of the More list is logout.
        d.item("listView", 3);
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 10000));
        UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
        // Passes when there is no current account or the account is marked logged out.
        assertFalse(account != null && account.isLogin());

        d.back();
        // Back from the login screen finishes it, leaving no activity.
        assertNull(d.current());
        d.start(LaunchActivity.class);
        d.pump(200);
        d.tap("android:content");
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 1500));
    }
}
