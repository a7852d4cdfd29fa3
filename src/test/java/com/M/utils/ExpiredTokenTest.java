package com.M.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.M.AppDriver;
import com.M.UI.launch.LoginActivity;
import com.M.UI.main.MainActivity;
import com.M.model.MUserManager;
import com.M.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpiredTokenTest {

    @Test
    public void tokenTheServerNoLongerKnowsLogsOutAndLeadsToLogin() {
        AppDriver d = new AppDriver().loginDemo();
        // The server restarts and forgets its sessions; the app still holds the demo account.
        int port = AppDriver.server.port();
        AppDriver.server.stop();
        AppDriver.server = BackendServer.start(port);

        d.tab(2);
        assertTrue(d.screen(), d.waitForText("您的登录已过期，请重新登录"));
        d.pump(1000);
        assertEquals(1, shownNotices());
        d.tap("android:button1");
        assertTrue(d.screen(), d.current() instanceof LoginActivity);
        MUserManager.destroyInstance();
        assertNull(MUserManager.getInstance().getCurrentUserAccount());

        d.loginDemo();
        assertTrue(d.current() instanceof MainActivity);
    }

    private static int shownNotices() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            n += dialog.isShowing() ? 1 : 0;
        }
        return n;
    }
}
