/*
 * Drives the logged-in demo account through list screens opened from the profile tab and checks
 * what each one loads. Each test starts a fresh driver and switches to tab index 4. It then opens
 * one row of "listView" by position and asserts the screen title and the expected texts. The
 * message test also checks that the unread badge is gone after the messages screen has been
 * visited.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.M.AppDriver;
import com.M.UI.share.ShareCommentsActivity;
import com.M.model.PictureWaterFallItemModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab's lists: 消息通知 (M028), 我的星悦分享 (M022), 我的中奖记录 (M036). */
@RunWith(RobolectricTestRunner.class)
public class ProfileListsTest {

    @Test
    public void messagesAreListedAndReadAndAShareMessageOpensItsComments() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        // The badge shows 2 before the messages screen is opened. The last assertion of this test
        // expects no badge at all after coming back, so visiting the list has to clear it.
        assertTrue(d.screen().contains("txtBadge: 2"));
        d.item("listView", 0);
        assertEquals("消息通知", d.title());
        assertTrue(d.waitForText("活动提醒"));
        assertTrue(d.screen().contains("txt_msg_title: 欢迎加入俱乐部"));
        d.item("listView", 1);
        d.current(ShareCommentsActivity.class);
        assertTrue(d.waitForText("看着就想喝一杯"));
        // The first back leaves the comments screen and the second leaves the messages list, which
        // lands on the profile tab again.
        d.back();
        d.back();
        assertFalse(d.screen().contains("txtBadge"));
    }

    @Test
    public void mySharesAreTheUsersOwn() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        d.item("listView", 2);
        assertEquals("我的星悦分享", d.title());
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        // The pull-to-refresh wrapper holds the real ListView, and its adapter can hold items of
        // other types. Only PictureWaterFallItemModel items are counted and checked for the demo
        // nickname.
        ListAdapter shares = ((ListView) ((PullToRefreshListView) d.find("listView")).getRefreshableView()).getAdapter();
        int count = 0;
        for (int i = 0; i < shares.getCount(); i++) {
            if (shares.getItem(i) instanceof PictureWaterFallItemModel) {
                assertEquals("demo", ((PictureWaterFallItemModel) shares.getItem(i)).nickname);
                count++;
            }
        }
        // Exactly six of the demo user's own shares must be found.
        assertEquals(6, count);
    }

    @Test
    public void prizesAreListed() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        d.item("listView", 4);
        assertEquals("我的中奖记录", d.title());
        assertTrue(d.waitForText("txt_prizerecord_desc: 醒酒器"));
        assertTrue(d.screen().contains("txt_prizerecord_desc: 品酒杯一只"));
    }
}
