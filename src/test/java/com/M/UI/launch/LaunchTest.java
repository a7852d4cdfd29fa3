/*
 * Drives the splash screen from LaunchActivity. With no account, the splash waits at least three
 * seconds before opening LoginActivity. With a stored account, a tap on the splash reaches
 * MainActivity quickly. A second test logs in with one driver and then restarts with a new driver.
 * It expects exactly one expiry dialog, a logged-out account and a way back to LoginActivity.
 */
package com.M.UI.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;
import com.M.model.MUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToLoginWithoutAccountAndToMainWithOne() {
        AppDriver d = new AppDriver();
        long started = System.currentTimeMillis();
        d.start(LaunchActivity.class);
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 8000));
        // Only the lower bound is checked: the untapped splash takes at least 3000 ms.
        assertTrue(System.currentTimeMillis() - started >= 3000);
        d.type("edit_login_username", "demo");
        d.type("edit_login_passwd", "123456");
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));

        // Leaving the app (back twice) keeps the account: the next start, tapped, goes straight to the main screen.
        d.back();
        d.back();
        d.start(LaunchActivity.class);
        assertTrue(d.screen().contains("欢迎使用"));
        // Gives the splash 200 ms on screen before the tap on its content view.
        d.pump(200);
        long tapped = System.currentTimeMillis();
        d.tap("android:content");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 5000));
        // A tap skips the wait, so MainActivity must appear in well under the 3000 ms the untapped
        // splash needs.
        assertTrue(System.currentTimeMillis() - tapped < 2500);
    }

    @Test
    public void expiredTokenAtStartShowsNoticeOnceAndReturnsToLogin() {
        new AppDriver().loginDemo();
        // The app started anew against a server that has forgotten the session.
        AppDriver d = new AppDriver();
        d.start(LaunchActivity.class);
        d.pump(200);
        d.tap("android:content");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 5000));
        assertTrue(d.waitForText("您的登录已过期"));
        d.pump(1000);
        // Counts the dialogs still showing among all shown, so a second stacked expiry notice
        // would fail the check.
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, shown);
        // Passes whether the current account is null or present but logged out.
        assertFalse(MUserManager.getInstance().getCurrentUserAccount() != null
                && MUserManager.getInstance().getCurrentUserAccount().isLogin());
        d.tap("android:button1");
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 5000));
    }
}
