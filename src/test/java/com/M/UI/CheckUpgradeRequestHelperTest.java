/*
 * Checks the upgrade prompt after a demo login with mproduct.versioncode set to 2. The dialog
 * appears over MainActivity, and its positive button sends a view intent for the server's download
 * address. Returning to the main screen later in the same run shows no prompt.
 */
package com.M.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckUpgradeRequestHelperTest {

    @After
    public void clearVersion() {
        // System properties are shared by every test in the JVM, so the raised version code is
        // removed after each test.
        System.clearProperty("mproduct.versioncode");
    }

    @Test
    public void newerServerVersionOffersTheUpgradeOnTheScreenInFrontOnceADay() {
        System.setProperty("mproduct.versioncode", "2");
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.screen(), d.waitForText("发现新版本1.1，是否现在更新？"));
        assertTrue(d.current() instanceof MainActivity);
        d.tap("android:button1");
        Intent browser = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppDriver.server.root() + "download", browser.getDataString());

        // Shown once a day: coming back to the main screen asks no more.
        d.tab(4);
        d.tap("nav_right_menu");
        d.back();
        d.pump(1500);
        assertTrue(d.screen(), d.current() instanceof MainActivity);
        assertFalse(d.screen(), d.screen().contains("发现新版本"));
    }
}
