/*
 * Tests the profile tab, index 4, for the demo user. A pull refreshes the header with nickname,
 * level, points and rank from the server. Rows 0 to 5 each open their screen, row 6 dials and row
 * 7 opens a web page, and the side buttons open setup and more. Other tests follow the unread
 * badge until it hides after reading. They also upload a new avatar through the picker and crop,
 * then wait for it to show.
 */
package com.M.UI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.M.AppDriver;
import com.M.UI.BrowserWebActivity;
import com.M.UI.profile.FavoriteActivity;
import com.M.UI.profile.InviteActivity;
import com.M.UI.profile.MessageActivity;
import com.M.UI.profile.MoreActivity;
import com.M.UI.profile.MyShareListActivity;
import com.M.UI.profile.PointsConsumeRecordActivity;
import com.M.UI.profile.PrizeActivity;
import com.M.UI.profile.ProfileSetupActivity;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.MProductClient;
import com.M.utils.TimeUtil;
import com.readystatesoftware.viewbadger.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MProfileFragmentTest {

    /**
     * The picture address kept in the current account's login model.
     */
    private static String userpic() {
        return MUserManager.getInstance().getCurrentUserAccount().getUserLoginModel().userpic;
    }

    /** The badge the main screen puts on the profile tab's icon. */
    private static View tabBadge(AppDriver d) {
        // The badge sits beside the tab's image view, so it is looked for among that view's
        // parent's children, and the first BadgeView is returned.
        ViewGroup icon = (ViewGroup) d.current(MainActivity.class).getTabWidgetItem(4).findViewById(R.id.imageview).getParent();
        for (int i = 0; i < icon.getChildCount(); i++) {
            if (icon.getChildAt(i) instanceof BadgeView) {
                return icon.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on the profile tab");
    }

    @Test
    public void headerFromTheServerAndEachRowAndButtonOpensItsScreen() {
        AppDriver d = new AppDriver().loginDemo();
        // Waits until the account's last check-in equals today's short date before the profile is
        // read.
        assertTrue(d.waitFor(() -> TimeUtil.getShortTimeNow().equals(
                MUserManager.getInstance().getCurrentUserAccount().getLastCheckin()), 10000));
        d.tab(4);
        d.pull("listView");
        assertTrue(d.screen(), d.waitForText("5010/20000"));
        String shown = d.screen();
        assertTrue(shown, shown.contains("txtNickname: demo") && shown.contains("txtMemlevel: 金卡会员")
                && shown.contains("您已超越了75%的会员"));
        Drawable icon = ((ImageView) d.find("imgMemberIcon")).getDrawable();
        // The gold level is expected to show the level-3 icon; the shadow reports which resource
        // the drawable was created from.
        assertEquals(R.drawable.mem_level_3, shadowOf(icon).getCreatedFromResId());

        // Rows 0 to 5 in list order. Each one is opened, checked as the current activity and
        // closed with back.
        Class<?>[] rows = {MessageActivity.class, PointsConsumeRecordActivity.class, MyShareListActivity.class,
                FavoriteActivity.class, PrizeActivity.class, InviteActivity.class};
        for (int i = 0; i < rows.length; i++) {
            d.item("listView", i);
            d.current(rows[i].asSubclass(Activity.class));
            d.back();
        }
        d.item("listView", 6);
        // Row 6 starts no activity of the app; its dial intent is read from the end of the
        // driver's outside-intent list.
        Intent dial = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        d.item("listView", 7);
        assertEquals(MProductClient.WEBBROWSER_DONG_QRCODE_URL,
                d.current(BrowserWebActivity.class).getIntent().getStringExtra("url"));
        d.back();
        d.tap("nav_left_menu");
        d.current(ProfileSetupActivity.class);
        d.back();
        d.tap("nav_right_menu");
        d.current(MoreActivity.class);
    }

    @Test
    public void messageBadgesFollowTheUnreadCount() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        // An unread count of 2 shows on the profile row and makes the tab's badge visible.
        assertTrue(d.screen(), d.waitForText("txtBadge: 2"));
        assertEquals(View.VISIBLE, tabBadge(d).getVisibility());
        d.item("listView", 0);
        assertTrue(d.waitForText("活动提醒"));
        d.back();
        // After the messages are read, the row's badge text disappears and the tab badge goes to
        // GONE.
        assertTrue(d.screen(), d.waitFor(() -> !d.screen().contains("txtBadge"), 5000));
        assertEquals(View.GONE, tabBadge(d).getVisibility());
    }

    @Test
    public void aNewAvatarIsUploadedAndShown() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        String before = userpic();
        d.tap("imgAvatar");
        d.item("android:list", 2);
        d.pick(AppDriver.png(AppDriver.app().getCacheDir()));
        // Picking the image is followed by a crop request sent outside the app.
        assertEquals("com.android.camera.action.CROP", d.external.get(d.external.size() - 1).getAction());
        // The upload is taken as done once the stored address lies under the server's upload path
        // and differs from the earlier one.
        assertTrue(d.waitFor(() -> userpic().startsWith(AppDriver.server.root() + "upload/"), 10000));
        assertFalse(before.equals(userpic()));
        ImageView avatar = (ImageView) d.find("imgAvatar");
        // The wait ends only when the avatar is a bitmap whose pixel at 50,50 has a green channel
        // below 60.
        assertTrue(d.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && Color.green(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(50, 50)) < 60, 10000));
    }
}
