/*
 * Checks that liking and unliking the first share on the timeline tab are stored by the server.
 * After each tap the like count and selected state are checked, the list is pulled to refresh, and
 * the same values must come back from the reload.
 */
package com.M.UI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.M.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTimeLineTest {

    /** Taps the first row's like button, then reloads the list from the server. */
    private static void likeAndReload(AppDriver d, String count, boolean liked) {
        d.tap("btn_sharebar_likes");
        TextView like = (TextView) d.find("btn_sharebar_likes");
        assertEquals(count, like.getText().toString());
        assertEquals(liked, like.isSelected());
        // The pause lets the like request finish before the pull reloads; the reload counts as
        // done once the refreshing label is gone.
        d.pump(500);
        d.pull("listView");
        assertTrue(d.waitFor(() -> !d.screen().contains("正在刷新"), 10000));
        like = (TextView) d.find("btn_sharebar_likes");
        assertEquals(count, like.getText().toString());
        assertEquals(liked, like.isSelected());
    }

    @Test
    public void likeAndUnlikeAreKeptByTheServer() {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(2);
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        assertEquals("12", ((TextView) d.find("btn_sharebar_likes")).getText().toString());
        likeAndReload(d, "13", true);
        // Starting from 12, a like gives 13 and selected, and a second tap takes it back to 12,
        // unselected.
        likeAndReload(d, "12", false);
    }
}
