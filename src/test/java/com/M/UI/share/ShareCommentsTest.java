/*
 * Covers the share timeline's comments screen, favourites and deletion, plus one check of a
 * comment row's avatar. timeline() logs in the demo account in touch mode, switches to the share
 * tab and waits for the first share, so every timeline test starts from the same rows. reload
 * pulls the list and waits until the refreshing text is gone, which forces a new fetch.
 */
package com.M.UI.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;
import com.M.UI.profile.FavoriteActivity;
import com.M.UI.views.CommentsListItemView;
import com.M.model.CommentsItemModel;
import com.M.mproduct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ShareCommentsTest {

    /** The share tab of the demo account; its first row is demo's own 3024, the second 3023. */
    private static AppDriver timeline() {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(2);
        shows(d, "秋天的葡萄熟了");
        return d;
    }

    private static String text(AppDriver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private static void shows(AppDriver d, String text) {
        assertTrue(d.screen(), d.waitForText(text));
    }

    private static void reload(AppDriver d) {
        // Lets 500 ms of pending work run before the pull starts.
        d.pump(500);
        d.pull("listView");
        assertTrue(d.waitFor(() -> !d.screen().contains("正在刷新"), 10000));
    }

    /** A tall screen, so the comments show below the share. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void commentAndReplyShowAfterRefresh() {
        AppDriver d = timeline();
        d.tap("btn_sharebar_comments");
        d.current(ShareCommentsActivity.class);
        shows(d, "秋天的葡萄熟了");
        shows(d, "看着就想喝一杯");
        d.type("edit_share_comments", "周末一起去酒庄");
        d.tap("btn_share_comments_send");
        shows(d, "viewComments: 周末一起去酒庄");
        // Tapping comment row 0 makes the next message a reply to that comment. The reply then
        // shows the quoted original.
        d.item("listView", 0);
        d.type("edit_share_comments", "好啊，我开车");
        d.tap("btn_share_comments_send");
        shows(d, "viewComments: 好啊，我开车");
        assertTrue(d.screen().contains("txtOriComment: 周末一起去酒庄"));
        // Leaving and opening the comments again must still show both texts, so they came back
        // from the server and were not only added on screen.
        d.back();
        d.tap("btn_sharebar_comments");
        shows(d, "好啊，我开车");
        assertTrue(d.screen().contains("周末一起去酒庄"));
    }

    @Test
    public void aReusedCommentRowKeepsNoPictureOfItsFormerUser() {
        AppDriver d = new AppDriver();
        // Binds a comment that has a picture and waits until the avatar drawable differs from the
        // placeholder. It then rebinds the same row to a comment without a picture, and the former
        // image must not stay.
        CommentsListItemView row = new CommentsListItemView(AppDriver.app());
        ImageView avatar = (ImageView) row.findViewById(R.id.avatar);
        CommentsItemModel comment = new CommentsItemModel();
        comment.userpic = AppDriver.server.root() + "pic/avatar1_120x120.png";
        row.bindComentsData(comment, 0);
        Drawable placeholder = avatar.getDrawable();
        assertTrue(d.waitFor(() -> avatar.getDrawable() != placeholder, 10000));
        Drawable former = avatar.getDrawable();
        row.bindComentsData(new CommentsItemModel(), 1);
        assertNotSame(former, avatar.getDrawable());
    }

    @Test
    public void favouredShareIsInFavouritesUntilRemoved() {
        AppDriver d = timeline();
        d.item("listView", 1);
        // Row 1's right button offers 收藏, while row 0's offers 删除. The label switches to 取消收藏
        // after the tap.
        assertEquals("收藏", text(d, "nav_right_menu"));
        d.tap("nav_right_menu");
        shows(d, "已收藏");
        assertEquals("取消收藏", text(d, "nav_right_menu"));
        d.back();
        d.pump(500);
        d.tab(4);
        // Row 3 of the profile list opens the favourites screen.
        d.item("listView", 3);
        d.current(FavoriteActivity.class);
        shows(d, "朋友送的起泡酒");
        d.item("listView", 0);
        assertEquals("取消收藏", text(d, "nav_right_menu"));
        d.tap("nav_right_menu");
        // Removing the favourite from the favourites screen flips the button back at once. After
        // going back and reloading, the share must be gone from favourites.
        assertEquals("收藏", text(d, "nav_right_menu"));
        d.back();
        reload(d);
        assertTrue(d.screen(), !d.screen().contains("朋友送的起泡酒"));
    }

    @Test
    public void deletingOwnShareDropsItsRowFromTheTimeline() {
        AppDriver d = timeline();
        d.item("listView", 0);
        assertEquals("删除", text(d, "nav_right_menu"));
        d.tap("nav_right_menu");
        shows(d, "确定要删除这条分享吗？");
        d.tap("android:button1");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        // The first row now shows the share that was second. This holds right after the deletion
        // and again after a fresh load.
        assertEquals("朋友送的起泡酒", text(d, "viewShareText"));
        reload(d);
        assertEquals("朋友送的起泡酒", text(d, "viewShareText"));
    }
}
