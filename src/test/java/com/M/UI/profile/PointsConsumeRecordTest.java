/*
 * Checks the points records: an exchange order can be cancelled and a lightning deal order
 * confirmed, both states survive a reload, and the screen still switches tabs and reloads after
 * being made anew. The second case binds one list row to two orders in turn to check that its
 * button follows each order. text reads a TextView by id, and order builds a model with a given
 * acttype and status 0.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.points.DealConfirmActivity;
import com.M.UI.views.PointsConsumeListItemView;
import com.M.model.PointsConsumeOrderModel;
import com.M.mproduct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsConsumeRecordTest {

    private static String text(AppDriver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void exchangeOrderIsCancelledAndDealOrderConfirmed() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(1);
        d.item("listView", 0);
        assertTrue(d.waitForText("定制开瓶器"));
        // Makes an exchange order for the first goods, then starts a deal and cancels its form,
        // leaving a deal order waiting for confirmation.
        d.item("listView", 0);
        d.tap("nav_right_menu");
        d.tap("btn_edit_confirm");
        assertTrue(d.waitFor(() -> !d.screen().contains("发送请求中"), 10000));
        d.back();
        d.back();
        d.item("listView", 1);
        assertTrue(d.waitForText("经典干红限时秒杀"));
        d.row("listView", 0).findViewById(R.id.btn_lightning_deal).performClick();
        assertTrue(d.waitFor(() -> d.current() instanceof DealConfirmActivity, 10000));
        d.tap("btn_edit_cancel");
        d.back();
        d.tab(4);
        d.item("listView", 1);
        assertTrue(d.waitForText("定制开瓶器"));
        // An exchange order shows a cancel label and a deal order a confirm label, both on the
        // same button id.
        assertEquals("取消", text(d, "btnConsumeCancel"));
        d.tap("btnConsumeCancel");
        assertTrue(d.waitForText("消费状态：已取消"));
        d.tap("btnPointsActivity");
        assertTrue(d.waitForText("经典干红限时秒杀"));
        assertEquals("确认", text(d, "btnConsumeCancel"));
        d.tap("btnConsumeCancel");
        assertTrue(d.waitFor(() -> d.current() instanceof DealConfirmActivity, 10000));
        d.tap("btn_edit_confirm");
        assertTrue(d.waitForText("消费状态：已确定"));
        // what the server kept: the refund, and both statuses on a fresh load
        d.back();
        d.pull("listView");
        // 4011 is 5010 less 999: the cancelled exchange's 300 points came back, so only the deal's
        // cost stays spent.
        assertTrue(d.waitForText("4011/"));
        d.item("listView", 1);
        assertTrue(d.waitForText("消费状态：已取消"));
        d.tap("btnPointsActivity");
        assertTrue(d.waitForText("消费状态：已确定"));
        // made anew (a rotation): the tabs still switch, and a pull reloads the records of each
        d.recreate(PointsConsumeRecordActivity.class);
        // btnPointsConsume shows the exchange records and btnPointsActivity the deal records.
        d.tap("btnPointsConsume");
        d.pull("listView");
        assertTrue(d.waitForText("消费状态：已取消"));
        d.tap("btnPointsActivity");
        d.pull("listView");
        assertTrue(d.waitForText("消费状态：已确定"));
    }

    @Test
    public void aReusedRowShowsTheButtonOfItsOwnOrder() {
        PointsConsumeListItemView row = new PointsConsumeListItemView(AppDriver.app());
        // acttype 2 gives the confirm label and 1 the cancel label; binding 1 after 2 checks that
        // the label is set on each bind and not kept from the earlier order.
        row.bindConsumeItemModel(0, order("2"));
        assertEquals("确认", ((TextView) row.findViewById(R.id.btnConsumeCancel)).getText().toString());
        row.bindConsumeItemModel(1, order("1"));
        assertEquals("取消", ((TextView) row.findViewById(R.id.btnConsumeCancel)).getText().toString());
    }

    private static PointsConsumeOrderModel order(String acttype) {
        PointsConsumeOrderModel order = new PointsConsumeOrderModel();
        order.acttype = acttype;
        // Both orders share status 0, so only acttype differs between them.
        order.status = "0";
        return order;
    }
}
