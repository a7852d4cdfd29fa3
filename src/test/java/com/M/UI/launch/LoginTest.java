/*
 * Exercises LoginActivity against the test server. The demo credentials log in and become
 * MUserManager's current account. With the remember box ticked, the name is filled in again on the
 * next login screen. Bad names are refused locally with field errors and no dialog. A wrong
 * password does open a dialog and ends on the server's mismatch message, with no current account
 * and the login screen still in front.
 */
package com.M.UI.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void demoAccountLogsInAndIsStoredAsCurrent() {
        AppDriver d = new AppDriver();
        d.start(LoginActivity.class);
        d.type("edit_login_username", "demo");
        d.type("edit_login_passwd", "123456");
        // A tap toggles the checkbox; the final check on the refilled name depends on it ending up
        // ticked.
        d.tap("checkbox_remember_username");
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
        assertTrue(account.isLogin());
        assertEquals("demo", account.getUserName());
        // The server took the new token: the activities list loads.
        assertTrue(d.waitForText("春季品鉴会报名开启"));
        // 记住用户名: the next login screen shows the name.
        d.start(LoginActivity.class);
        assertEquals("demo", text(d, "edit_login_username"));
    }

    @Test
    public void badNamesAreRefusedUnsentAndWrongPasswordShowsServerMessage() {
        AppDriver d = new AppDriver();
        d.start(LoginActivity.class);
        d.type("edit_login_passwd", "123456");
        d.tap("btn_login_confirm");
        assertEquals("用户名不能为空", String.valueOf(((TextView) d.find("edit_login_username")).getError()));
        d.type("edit_login_username", "d");
        d.tap("btn_login_confirm");
        assertEquals("用户名太短", String.valueOf(((TextView) d.find("edit_login_username")).getError()));
        // No dialog has been shown at all, which is how the test sees that neither bad name went
        // further than the field check.
        assertNull(ShadowDialog.getLatestDialog());

        d.type("edit_login_username", "demo");
        d.type("edit_login_passwd", "654321");
        d.tap("btn_login_confirm");
        // Unlike the bad names, a valid name and password do bring up a dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(d.waitForText("用户名和密码不匹配"));
        assertTrue(d.current() instanceof LoginActivity);
        assertNull(MUserManager.getInstance().getCurrentUserAccount());
    }

    /**
     * Reads a field's current text by id.
     */
    private static String text(AppDriver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }
}
