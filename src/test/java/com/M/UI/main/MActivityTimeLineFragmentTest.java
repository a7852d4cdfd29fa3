/*
 * Exercises the activity list shown after a demo login. Pages hold 20 rows: selecting item 20
 * grows the list to 24, and a pull-to-refresh brings it back to 20. Other tests open bulletins and
 * share one by SMS, with the server recording the forward. They also try an expired and a current
 * picture activity. Finally, the server is stopped to see a failed page keep its rows and offer
 * the footer again.
 */
package com.M.UI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.activity.BulletinDetailActivity;
import com.M.UI.activity.BulletinShareListActivity;
import com.M.UI.share.WriteShareActivity;
import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MActivityTimeLineFragmentTest {

    /**
     * The inner ListView of the pull-to-refresh wrapper, which holds the adapter and the header
     * and footer counts.
     */
    static ListView list(AppDriver d) {
        return ((PullToRefreshListView) d.find("listView")).getRefreshableView();
    }

    /** Rows of data in the shown list (without its header and footer rows). */
    static int rows(AppDriver d) {
        ListView l = list(d);
        // Example: 20 data rows with one header and one footer give an adapter count of 22, and 22
        // - 1 - 1 = 20.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void bulletinsPageRefreshAndABulletinOpensAndIsShared() {
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        d.item("listView", 20);
        assertTrue(d.waitFor(() -> rows(d) == 24, 10000));
        // Scrolls to the last loaded row so that its bulletin text is on screen for the check.
        list(d).setSelection(24);
        d.pump(100);
        assertTrue(d.screen(), d.screen().contains("元旦跨年派对"));
        // The list is put back at the top before the pull; the refresh then replaces the 24 rows
        // with a single page of 20.
        list(d).setSelection(0);
        d.pump(100);
        d.pull("listView");
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));

        d.item("listView", 0);
        d.current(BulletinDetailActivity.class);
        assertEquals("活动介绍", d.title());
        assertEquals(View.GONE, d.current().findViewById(R.id.layout_bulletin_toolbar).getVisibility());
        assertEquals(AppDriver.server.root() + "page/activity/101", d.url());
        d.tap("nav_right_menu");
        d.item("grid_sns_share_options", 5);
        Intent sms = d.external.get(d.external.size() - 1);
        // The SMS share leaves the app as a smsto: intent whose sms_body starts with the
        // bulletin's title.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("春季品鉴会报名开启"));
        // The share is also reported to the server; the test polls its recorded forwards until
        // this one appears.
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().contains("1001/5/101/6"), 10000));
    }

    @Test
    public void pictureActivityListsItsSharesAndTakesPartUntilItEnds() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        d.item("listView", 3);
        d.tap("btn_bulletin_take_picture");
        // Row 3's activity has ended, so the take-picture button only shows the expired notice and
        // stays on BulletinDetailActivity.
        assertTrue(d.screen(), d.screen().contains("当前活动已过期"));
        d.current(BulletinDetailActivity.class);
        d.back();

        d.item("listView", 1);
        d.tap("btn_bulletin_show_all");
        d.current(BulletinShareListActivity.class);
        assertEquals("活动分享", d.title());
        assertTrue(d.waitFor(() -> rows(d) == 3, 10000));
        d.back();
        d.tap("btn_bulletin_take_picture");
        // Row 1's activity is still open, so its take-picture button opens WriteShareActivity for
        // activity 102.
        assertEquals("102", d.current(WriteShareActivity.class).getIntent().getStringExtra("aid"));
        d.tap("layout_write_share_picture");
        d.item("android:list", 2);
        d.pick(AppDriver.png(AppDriver.app().getCacheDir()));
        d.type("edit_write_share_content", "我的餐酒搭配");
        d.tap("nav_right_menu");
        // Sending from the right-hand menu shows the thanks message. The shares list then goes
        // from 3 to 4 rows and includes the new text.
        assertTrue(d.screen(), d.waitForText("感谢您参加示例俱乐部活动"));
        d.tap("btn_bulletin_show_all");
        assertTrue(d.waitFor(() -> rows(d) == 4, 10000));
        assertTrue(d.screen(), d.screen().contains("我的餐酒搭配"));
    }

    @Test
    public void aPageThatFailsKeepsTheRowsAndOffersItAgain() {
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        // With the server stopped, the request for the next page fails.
        AppDriver.server.stop();
        d.item("listView", 20);
        assertTrue(d.screen(), d.waitForText("网络错误！"));
        assertEquals(20, rows(d));
        ListView l = list(d);
        // With one header, data fills positions 1 to 20 and position 21 is the footer. It must
        // stay visible with its load-more text so the page can be asked for again.
        TextView footer = (TextView) l.getAdapter().getView(21, null, l).findViewById(R.id.listview_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("点击加载更多", footer.getText().toString());
    }
}
