/*
 * Covers the More screen reached by the profile tab's right button: the version check either
 * reports the latest version or offers the upgrade, and the about row opens the about url.
 * openMore goes to the profile tab, taps the button and checks the title.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.BrowserWebActivity;
import com.M.net.MProductClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 更多 (the profile tab's right button): 版本检查 (M005) and 关于. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void versionCheckSaysLatestOrOffersTheUpgrade() {
        AppDriver d = new AppDriver().loginDemo();
        openMore(d);
        d.item("listView", 1);
        assertTrue(d.waitForText("您当前的星悦会版本是最新版本！"));

        // The property is set only around the second login and cleared in finally, so a failing
        // login cannot leave it set for later tests.
        System.setProperty("mproduct.versioncode", "2");
        try {
            d = new AppDriver().loginDemo();
        } finally {
            System.clearProperty("mproduct.versioncode");
        }
        // Put off at login, it is offered again by 版本检查.
        d.waitForText("发现新版本1.1");
        // The wait before it is not asserted; android:button2 is the dialog's negative button,
        // which puts the upgrade off.
        d.tap("android:button2");
        openMore(d);
        d.item("listView", 1);
        assertTrue(d.waitForText("发现新版本1.1，是否现在更新？"));
    }

    @Test
    public void aboutOpensTheAboutPage() {
        AppDriver d = new AppDriver().loginDemo();
        openMore(d);
        d.item("listView", 2);
        d.current(BrowserWebActivity.class);
        assertEquals("关于", d.title());
        assertEquals(MProductClient.WEBBROWSER_ABOUT_URL, d.url());
    }

    private static void openMore(AppDriver d) {
        d.tab(4);
        d.tap("nav_right_menu");
        assertEquals("更多", d.title());
    }

}
