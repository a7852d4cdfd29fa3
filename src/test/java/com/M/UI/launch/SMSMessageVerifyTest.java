/*
 * Tests two SMS flows starting at LoginActivity. The find-password list offers a web option in row
 * 1, which opens BrowserWebActivity at the forget-password address. Row 0 resets the demo password
 * by SMS, after which the new password logs in. An account with no mobile lands on
 * BindMobileActivity after logging in and binds a number with a code. The next login goes straight
 * to the main screen.
 */
package com.M.UI.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.BrowserWebActivity;
import com.M.UI.main.MainActivity;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;
import com.M.net.MProductClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SMSMessageVerifyTest {

    @Test
    public void findPasswordBySmsSetsTheNewPassword() {
        AppDriver d = new AppDriver();
        d.start(LoginActivity.class);
        d.tap("btn_forget_passwd");
        assertEquals("找回密码", d.title());
        d.item("listView", 1);
        assertTrue(d.current() instanceof BrowserWebActivity);
        assertEquals(MProductClient.WEBBROWSER_FORGET_PASSWD, d.current().getIntent().getStringExtra("url"));
        // Back returns to the find-password list so that row 0 can be chosen next.
        d.back();
        d.item("listView", 0);
        assertEquals("短信找回密码", d.title());
        d.type("et_reg_mobile", "13800138000");
        d.tap("btn_retrieve_regcode");
        assertTrue(d.waitForText("获取短信校验码成功"));
        d.sms("et_reg_regcode");
        d.type("et_reg_passwd", "abcdef");
        d.tap("btn_register_submit");
        // A successful reset goes back to LoginActivity; it does not log the user in.
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 10000));
        assertTrue(d.waitForText("找回密码成功"));
        // The server keeps the new password.
        login(d, "demo", "abcdef");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
    }

    @Test
    public void accountWithoutMobileBindsOneAndLogsIn() {
        AppDriver d = new AppDriver();
        d.start(LoginActivity.class);
        login(d, "nomobile", "123456");
        // A correct login for this account stops at BindMobileActivity instead of MainActivity.
        assertTrue(d.waitFor(() -> d.current() instanceof BindMobileActivity, 10000));
        assertEquals("绑定手机", d.title());
        d.type("et_reg_mobile", "13512340000");
        d.tap("btn_retrieve_regcode");
        assertTrue(d.waitForText("获取短信校验码成功"));
        d.sms("et_reg_regcode");
        d.tap("btn_register_submit");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
        assertTrue(account.isLogin());
        assertEquals("nomobile", account.getUserName());
        // The server keeps the mobile: the next login goes straight to the main screen.
        d.start(LoginActivity.class);
        login(d, "nomobile", "123456");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
    }

    /**
     * Fills in both login fields and taps confirm; the caller waits for whichever screen should
     * follow.
     */
    private static void login(AppDriver d, String name, String passwd) {
        d.type("edit_login_username", name);
        d.type("edit_login_passwd", passwd);
        d.tap("btn_login_confirm");
    }
}
