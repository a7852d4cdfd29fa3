/*
 * Checks the main screen's tabs: each mall row and each service button opens its own screen with
 * its own title, and the mall tab's right button opens the help page with the help url. Another
 * case checks that logging in records today's check-in and that reopening the achievements keeps
 * the same points. Every case starts from a demo login, and each loop step goes back to
 * MainActivity so the next tap starts from the same tab.
 */
package com.M.UI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.BrowserWebActivity;
import com.M.UI.points.PointsExchangeActivity;
import com.M.UI.points.PointsLightningDealActivity;
import com.M.UI.points.PointsShakeActivity;
import com.M.UI.qrcodescan.activity.CaptureActivity;
import com.M.UI.service.NewsActivity;
import com.M.UI.service.ProductSeriesActivity;
import com.M.UI.service.QAActivity;
import com.M.UI.stores.StoresActivity;
import com.M.model.MUserManager;
import com.M.net.MProductClient;
import com.M.utils.TimeUtil;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mallRowsOpenTheirScreensAndTheRightButtonTheHelp() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(1);
        // Row i of the mall list must open screens[i], so the order here follows the list.
        Class<?>[] screens = {PointsExchangeActivity.class, PointsLightningDealActivity.class, PointsShakeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            d.item("listView", i);
            // asSubclass turns the plain Class entry into an Activity class for current, throwing
            // ClassCastException if an entry is not one.
            d.current(screens[i].asSubclass(Activity.class));
            d.back();
        }
        d.current(MainActivity.class);
        d.tap("nav_right_menu");
        assertEquals("示例商城帮助", d.title());
        assertEquals(MProductClient.WEBBROWSER_ACTIVITY_HELP_URL,
                d.current(BrowserWebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void eachServiceButtonOpensItsScreen() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        String[] buttons = {"btnCulture", "btnProduct", "btnMember", "btnScan", "btnNews", "btnDealer", "btnQA"};
        // Buttons, screens and titles are read by the same index; the culture and news buttons
        // both open NewsActivity and differ only in their titles.
        Class<?>[] screens = {NewsActivity.class, ProductSeriesActivity.class, BrowserWebActivity.class,
                CaptureActivity.class, NewsActivity.class, StoresActivity.class, QAActivity.class};
        String[] titles = {"企业文化", "产品介绍", "会员服务简介", "扫一扫", "新闻资讯", "销售网点", "在线问答"};
        for (int i = 0; i < buttons.length; i++) {
            d.tap(buttons[i]);
            d.current(screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], d.title());
            d.back();
        }
        d.current(MainActivity.class);
    }

    @Test
    public void theMainScreenChecksInOnceADay() {
        AppDriver d = new AppDriver().loginDemo();
        // The check-in counts as done once the account's last check-in equals today's short date
        // from TimeUtil; the wait covers a request that finishes after login.
        assertTrue(d.waitFor(() -> TimeUtil.getShortTimeNow().equals(
                MUserManager.getInstance().getCurrentUserAccount().getLastCheckin()), 10000));
        d.tab(4);
        // Index -1 selects the member header above the rows, which opens the achievement details.
        d.item("listView", -1);
        assertTrue(d.screen(), d.waitForText("5010/20000"));
        d.back();
        // Back on the tab after a pause, the header is opened again and must still show
        // 5010/20000, so the second visit does not add points.
        d.pump(1000);
        d.item("listView", -1);
        assertTrue(d.waitForText("成就详情"));
        d.pump(1000);
        assertTrue(d.screen(), d.screen().contains("5010/20000"));
    }
}
