/*
 * Checks leaving the main screen with the back key after a splash tap and a demo login. The first
 * back only shows the press-again warning and stays on MainActivity. The second back finishes the
 * launch activity and leaves no current activity, while the account stays logged in.
 */
package com.M.UI.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.M.AppDriver;
import com.M.UI.launch.LaunchActivity;
import com.M.UI.launch.LoginActivity;
import com.M.model.MUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackExitTest {

    @Test
    public void backOnceWarnsAndTwiceExitsThroughLaunch() {
        AppDriver d = new AppDriver();
        Activity launch = d.start(LaunchActivity.class);
        d.pump(200);
        d.tap("android:content");
        // With no stored account, the tapped splash must reach LoginActivity within 1500 ms.
        assertTrue(d.waitFor(() -> d.current() instanceof LoginActivity, 1500));
        d.type("edit_login_username", "demo");
        d.type("edit_login_passwd", "123456");
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        assertTrue(d.waitForText("春季品鉴会报名开启"));

        d.back();
        assertTrue(d.waitForText("再按一次回退键退出应用"));
        assertTrue(d.current() instanceof MainActivity);
        d.back();
        assertTrue(launch.isFinishing());
        assertNull(d.current());
        assertTrue(MUserManager.getInstance().getCurrentUserAccount().isLogin());
    }
}
