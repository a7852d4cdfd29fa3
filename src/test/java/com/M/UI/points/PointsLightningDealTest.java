/*
 * Checks the lightning deal list: a running deal counts down and can be bought once from the list
 * or from its page, a deal that has not started has no buy action, and both purchases show as
 * confirmed in the points records. The last case checks how TimeUtil.getCountDownTime splits
 * seconds into days, hours, minutes and seconds. confirmForm waits for the confirm form, submits
 * it and waits until the request text is gone.
 */
package com.M.UI.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsLightningDealTest {

    private static void confirmForm(AppDriver d) {
        assertTrue(d.waitFor(() -> d.current() instanceof DealConfirmActivity, 10000));
        d.tap("btn_edit_confirm");
        assertTrue(d.waitFor(() -> !d.screen().contains("发送请求中"), 10000));
    }

    @Test
    public void startedDealsAreBoughtFromTheListAndFromTheirPage() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(1);
        d.item("listView", 1);
        assertTrue(d.waitForText("经典干红限时秒杀"));
        TextView countdown = (TextView) d.row("listView", 0).findViewById(R.id.lb_lightning_deal_countdown);
        String shown = countdown.getText().toString();
        // The first deal must read just under 24 hours; after pumping over two seconds the text
        // must differ, so the countdown ticks.
        assertTrue(shown, shown.startsWith("0天23小时59分"));
        d.pump(2100);
        assertNotEquals(shown, countdown.getText().toString());
        TextView toStart = (TextView) d.row("listView", 1).findViewById(R.id.lb_lightning_deal_countdown);
        // The second deal has not started: its countdown reads just under two hours, and its
        // button has no click listener.
        assertTrue(toStart.getText().toString().startsWith("0天1小时59分"));
        View notStarted = d.row("listView", 1).findViewById(R.id.btn_lightning_deal);
        assertFalse(notStarted.hasOnClickListeners());
        d.row("listView", 0).findViewById(R.id.btn_lightning_deal).performClick();
        confirmForm(d);
        d.row("listView", 0).findViewById(R.id.btn_lightning_deal).performClick();
        // Buying the same deal again brings the server's already-bought message.
        assertTrue(d.waitForText("您已经秒杀过该商品了"));
        d.item("listView", 2);
        assertEquals("秒杀详情", d.title());
        assertEquals("立即秒杀", ((TextView) d.find("nav_right_menu")).getText().toString());
        d.tap("nav_right_menu");
        confirmForm(d);
        d.back();
        d.item("listView", 1);
        // The page of the deal that has not started hides the right button group.
        assertEquals(View.GONE, d.current().findViewById(R.id.nav_right_parent).getVisibility());
        d.back();
        d.back();
        d.tab(4);
        d.item("listView", 1);
        d.tap("btnPointsActivity");
        assertTrue(d.waitForText("品酒杯限时秒杀"));
        assertTrue(d.screen().contains("经典干红限时秒杀"));
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts every occurrence: here exactly two confirmed orders.
        assertEquals(2, d.screen().split("消费状态：已确定", -1).length - 1);
    }

    @Test
    public void countDownCarriesAtExactlyOneMinuteHourAndDay() {
        // 59 stays in seconds, while 60, 3600 and 86400 each carry exactly into the next unit with
        // zeros below it.
        assertEquals("0天0小时0分59秒", TimeUtil.getCountDownTime(59));
        assertEquals("0天0小时1分0秒", TimeUtil.getCountDownTime(60));
        assertEquals("0天1小时0分0秒", TimeUtil.getCountDownTime(3600));
        assertEquals("1天0小时0分0秒", TimeUtil.getCountDownTime(86400));
    }
}
