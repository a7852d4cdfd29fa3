/*
 * Covers registration reached from LoginActivity's register button. openRegisterWithCode runs
 * first in the SMS tests: it enters a mobile number and requests a code, which starts the button's
 * countdown. One test completes the form with a code and a province and ends logged in with the
 * province stored. It then logs out and back in with the new name. The other test checks the
 * server's errors and lets the countdown run out.
 */
package com.M.UI.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;
import com.M.database.table.AddressBase;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;
import com.M.net.MProductClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerWithSmsCodeAndAddressEndsLoggedInOnMain() {
        AppDriver d = openRegisterWithCode();
        TextView button = (TextView) d.find("btn_retrieve_regcode");
        // During the countdown, the button shows its countdown text and takes no taps.
        assertTrue(button.getText().toString().startsWith("倒计时"));
        assertFalse(button.isClickable());
        d.sms("et_reg_regcode");
        d.type("et_reg_nickname", "新酒友");
        d.type("et_reg_passwd", "654321");
        d.type("et_reg_passwd2", "654321");
        Spinner province = (Spinner) d.find("spinner_province_editor");
        // The province's name is read back from the spinner rather than written into the test, so
        // the check holds whatever the address data at index 2 is.
        province.setSelection(2);
        // Lets the spinner's selection settle for 300 ms before it is read.
        d.pump(300);
        String chosen = ((AddressBase) province.getSelectedItem()).getName();
        d.tap("btn_register_submit");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        UserAccount account = MUserManager.getInstance().getCurrentUserAccount();
        assertTrue(account.isLogin());
        assertEquals("新酒友", account.getUserName());
        // The server's answer carries the province it stored; the new name and password log in.
        assertTrue(account.getUserInfoModel(), account.getUserInfoModel().contains(chosen));
        // Logged out from 更多, a wrong password still gets its notice (the one shown on
        // registering, left queued by the login screen, held up every later one).
        d.tab(4);
        d.tap("nav_right_menu");
        // Row 3 of the more-menu list leads back to LoginActivity, which is how the test logs out.
        d.item("listView", 3);
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 10000));
        d.type("edit_login_username", "新酒友");
        d.type("edit_login_passwd", "000000");
        d.tap("btn_login_confirm");
        assertTrue(d.waitForText("用户名和密码不匹配"));
        d.type("edit_login_passwd", "654321");
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
    }

    @Test
    public void takenNicknameOrWrongCodeShowsServerMessageAndCountdownEnds() {
        AppDriver d = openRegisterWithCode();
        d.sms("et_reg_regcode");
        d.type("et_reg_nickname", "demo");
        d.type("et_reg_passwd", "654321");
        d.type("et_reg_passwd2", "654321");
        d.tap("btn_register_submit");
        assertTrue(d.waitForText("该昵称已被使用"));
        d.type("et_reg_nickname", "新酒友");
        // The taken nickname is replaced first, so the only error left for the server to report is
        // the wrong code.
        d.type("et_reg_regcode", "000000");
        d.tap("btn_register_submit");
        assertTrue(d.waitForText("短信验证码错误"));
        assertTrue(d.current() instanceof RegisterActivity);

        // Advances the main looper by 61 simulated seconds, running the countdown's delayed steps
        // without real waiting. The countdown is expected to have ended by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView button = (TextView) d.find("btn_retrieve_regcode");
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void theRightButtonOpensTheRegisterHelp() {
        AppDriver d = new AppDriver();
        d.start(LoginActivity.class);
        d.tap("btn_login_register");
        d.tap("nav_right_menu");
        assertEquals("注册帮助", d.title());
        assertEquals(MProductClient.WEBBROWSER_REGISTER_HELP_URL, d.url());
    }

    /**
     * Returns a driver left on the register screen, with a code requested for the given mobile
     * number and the server's success message already shown.
     */
    private static AppDriver openRegisterWithCode() {
        AppDriver d = new AppDriver();
        d.start(LoginActivity.class);
        d.tap("btn_login_register");
        assertEquals("注册", d.title());
        d.type("et_reg_mobile", "13512345678");
        d.tap("btn_retrieve_regcode");
        assertTrue(d.waitForText("获取短信校验码成功"));
        return d;
    }
}
