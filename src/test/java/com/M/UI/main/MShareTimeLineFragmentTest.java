/*
 * Drives the share timeline tab through paging, a scroll back to the top from the title, and
 * opening another member's achievements from a row's avatar, with ListView smooth scrolling
 * replaced by an immediate jump. The Config annotation installs that shadow for every test in the
 * class. The row and list helpers come from the activity timeline test, so both tests count rows
 * the same way.
 */
package com.M.UI.main;

import static com.M.UI.main.MActivityTimeLineFragmentTest.list;
import static com.M.UI.main.MActivityTimeLineFragmentTest.rows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.M.AppDriver;
import com.M.UI.profile.AchievementActivity;
import com.M.mproduct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowListView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MShareTimeLineFragmentTest.JumpingScroll.class)
public class MShareTimeLineFragmentTest {

    /**
     * Robolectric's frames never stop while a smooth scroll runs (idling loops for ever), so the
     * list goes to the position at once.
     */
    @Implements(ListView.class)
    public static class JumpingScroll extends ShadowListView {
        @RealObject
        private ListView list;

        @Implementation
        protected void smoothScrollToPosition(int position) {
            list.setSelection(position);
        }
    }

    @Test
    public void timelinePagesScrollsUpOnTheTitleAndAnAvatarOpensThatUsersAchievements() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(2);
        // Twenty rows form the first page; the wait allows up to ten seconds for it to load.
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        assertTrue(d.screen(), d.screen().contains("秋天的葡萄熟了"));
        // Tapping item 20, just past the twenty loaded rows, asks for the next page, which raises
        // the count from 20 to 24.
        d.item("listView", 20);
        assertTrue(d.waitFor(() -> rows(d) == 24, 10000));
        list(d).setSelection(24);
        d.pump(100);
        assertTrue(d.screen(), d.screen().contains("周末和朋友一起品酒，很开心！"));

        d.tap("nav_title_menu");
        // The title tap's scroll must end near the top; with the shadow any smoothScrollToPosition
        // finishes within the wait instead of idling for ever.
        assertTrue(d.waitFor(() -> list(d).getFirstVisiblePosition() <= 1, 5000));
        assertTrue(d.screen(), d.screen().contains("秋天的葡萄熟了"));

        ListView l = list(d);
        // Builds the row for data position 2 straight from the adapter, offset by the header
        // count, so its avatar can be clicked without that row being on screen.
        View row = l.getAdapter().getView(2 + l.getHeaderViewsCount(), null, l);
        row.findViewById(R.id.avatar).performClick();
        d.follow();
        d.current(AchievementActivity.class);
        assertTrue(d.screen(), d.waitForText("品酒师老李"));
        assertTrue(d.screen(), d.screen().contains("珍藏系列"));
    }
}
