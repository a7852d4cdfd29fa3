/*
 * Opens the achievement details from the profile header for the demo user and from a timeline
 * avatar for another member. The own case shares a screenshot through the first share option,
 * reads the picture back through the content resolver from the shared stream, and waits for the
 * server to record the forward. A shake then opens the share dialog, and after a pause the dialog
 * must appear only once.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;

import com.M.AppDriver;
import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 成就详情 (M049) for oneself and for another member; the screenshot share by button or shake. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    @Test
    public void ownAchievementsAndTheirScreenshotShare() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        d.gallery();
        d.tab(4);
        d.item("listView", -1); // the member header above the rows
        assertEquals("成就详情", d.title());
        assertTrue(d.waitForText("text_achievement_series: 经典干红系列"));
        assertTrue(d.screen().contains("txtNickname: demo"));

        d.tap("nav_right_menu");
        d.item("grid_sns_share_options", 0);
        Intent sent = d.external.get(0);
        // The first external intent wraps the share in EXTRA_INTENT, and the picture's uri is that
        // share's EXTRA_STREAM.
        Intent share = sent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        Bitmap shot = BitmapFactory.decodeStream(AppDriver.app().getContentResolver().openInputStream(picture));
        // The screenshot is as wide as the screen's decor view.
        assertEquals(d.current().getWindow().getDecorView().getWidth(), shot.getWidth());
        // The server's forward log must gain this share's entry within ten seconds.
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().contains("1001/6//1"), 10000));

        d.shake();
        assertTrue(d.waitForText("分享到"));
        // The pause lets any repeated shake handling run before the tip labels are counted.
        d.pump(1000);
        // One shake, one share dialog.
        assertEquals(d.screen(), 1, d.screen().split("lb_sns_share_tips").length - 1);
    }

    @Test
    public void anotherMembersAchievements() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(2);
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        // The second share is 葡萄园的风's: scroll to it and tap the avatar.
        ListView shares = ((PullToRefreshListView) d.find("listView")).getRefreshableView();
        // Selecting the header count plus one puts the second share at the top, so after the pump
        // it is child 0 of the list.
        shares.setSelection(shares.getHeaderViewsCount() + 1);
        d.pump(300);
        shares.getChildAt(0).findViewById(R.id.avatar).performClick();
        d.follow();
        assertEquals("成就详情", d.title());
        assertTrue(d.waitForText("txtNickname: 葡萄园的风"));
        assertTrue(d.screen().contains("txtMemlevel: 普通会员"));
    }
}
