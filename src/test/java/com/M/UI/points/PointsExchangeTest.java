/*
 * Checks exchanging goods for points. goodsPage opens row n of the exchange list and taps the
 * exchange button, landing on the confirm form filled from the account. One case confirms, then
 * finds the points lowered and the order in the records; the other walks through the form's field
 * checks and the server's refusal when points are short.
 */
package com.M.UI.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.M.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {

    private static String text(AppDriver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private static AppDriver goodsPage(int n) {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(1);
        // Row 0 of the mall list opens the exchange list; waiting for its first goods name makes
        // sure the list has loaded before row n is chosen.
        d.item("listView", 0);
        assertTrue(d.waitForText("定制开瓶器"));
        d.item("listView", n);
        assertEquals("商品信息", d.title());
        d.tap("nav_right_menu");
        return d;
    }

    @Test
    public void exchangeFromGoodsPageSpendsPointsAndListsTheOrder() {
        AppDriver d = goodsPage(0);
        assertTrue(d.screen().contains("恭喜您获得 定制开瓶器"));
        assertEquals("张明", text(d, "edit_name"));
        assertEquals("13800138000", text(d, "edit_phone"));
        assertEquals("北京市北京市建国路88号", text(d, "edit_address"));
        d.tap("btn_edit_confirm");
        assertTrue(d.waitFor(() -> !d.screen().contains("发送请求中"), 10000));
        // Once the request text is gone, the current url must end with the exchanged goods' page
        // path.
        assertTrue(d.url().endsWith("page/goods/601"));
        d.back();
        d.back();
        d.tab(4);
        d.pull("listView");
        // The refreshed profile shows 5010 minus the 300-point price, 4710, and the record lists
        // 300 as consumed.
        assertTrue(d.waitForText("4710/"));
        d.item("listView", 1);
        assertTrue(d.waitForText("定制开瓶器"));
        assertEquals("300", text(d, "txtConsumePoints"));
    }

    @Test
    public void formRefusesEmptyOrMalformedFieldsAndTooFewPointsShowTheServerMessage() {
        AppDriver d = goodsPage(13);
        assertTrue(d.screen().contains("恭喜您获得 酒庄一日游"));
        d.type("edit_name", "");
        d.tap("btn_edit_confirm");
        assertEquals("联系人不能为空", String.valueOf(((TextView) d.find("edit_name")).getError()));
        d.type("edit_name", "张明");
        // Ten digits fail the phone check while the form stays open; a landline with its area code
        // is then accepted.
        d.type("edit_phone", "1380013800");
        d.tap("btn_edit_confirm");
        assertEquals("联系电话格式不正确", String.valueOf(((TextView) d.find("edit_phone")).getError()));
        assertTrue(d.current() instanceof DealConfirmActivity);
        d.type("edit_phone", "010-12345678");
        d.tap("btn_edit_confirm");
        // The form passes its checks, and the server's refusal is shown with the goods page back
        // on top.
        assertTrue(d.waitForText("您的星元不足，无法兑换该商品"));
        assertEquals("商品信息", d.title());
    }
}
