/*
 * Checks the shake game: a shake costs points and wins a prize, the confirm form submits the
 * claim, and a prize in the prize strip opens its goods page. The second case makes the shake
 * screen anew behind the open form and checks that the form still submits.
 */
package com.M.UI.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.M.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsShakeTest {

    @Test
    public void shakeWinsAPrizeForItsCostAndPrizesOpenTheirPage() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(1);
        d.item("listView", 2);
        assertTrue(d.waitForText("摇一摇活动每摇一次需要消耗50董元"));
        assertTrue(d.screen().contains("品酒杯一只"));
        assertTrue(d.screen().contains("经典干红一支"));
        d.shake();
        assertTrue(d.waitFor(() -> d.current() instanceof DealConfirmActivity, 10000));
        assertTrue(d.screen().contains("恭喜您，摇中了"));
        d.tap("btn_edit_confirm");
        assertTrue(d.waitForText("恭喜您摇一摇成功，请您等候客服联系！"));
        // The prize items sit two levels down: the horizontal list's first child holds a row whose
        // children are the prizes.
        ViewGroup prizes = (ViewGroup) ((ViewGroup) ((ViewGroup) d.find("view_horizontal_list")).getChildAt(0)).getChildAt(0);
        prizes.getChildAt(0).performClick();
        d.follow();
        assertEquals("商品信息", d.title());
        assertTrue(d.url().endsWith("page/shake/801"));
        d.back();
        d.back();
        d.tab(4);
        d.pull("listView");
        // 5010 less the 50-point shake gives 4960 on the refreshed profile.
        assertTrue(d.waitForText("4960/"));
        d.item("listView", 1);
        d.tap("btnPointsActivity");
        assertTrue(d.waitForText("消费状态：已确定"));
    }

    @Test
    public void theShakeScreenMadeAnewBehindTheFormStillSubmitsIt() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(1);
        d.item("listView", 2);
        assertTrue(d.waitForText("摇一摇活动每摇一次需要消耗50董元"));
        d.shake();
        assertTrue(d.waitFor(() -> d.current() instanceof DealConfirmActivity, 10000));
        // Making the shake screen anew under the form, as a rotation would, checks that submitting
        // still reaches a live screen.
        d.recreate(PointsShakeProcessActivity.class);
        d.tap("btn_edit_confirm");
        assertTrue(d.waitForText("恭喜您摇一摇成功，请您等候客服联系！"));
    }
}
