/*
 * Sends feedback twice from the 更多 screen opened by the profile tab's right button: once with text
 * only and once with a picture. sendFeedback needs the 更多 screen to be current and opens its first
 * row. It returns only after the app is back on that screen and shows the sent message, so the
 * second call can start at once.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteFeedbackTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 更多 → 意见反馈: types the text, adds the picture when given, and sends. */
    private static void sendFeedback(AppDriver d, String text, String picture) throws Exception {
        d.item("listView", 0);
        d.current(WriteFeedbackActivity.class);
        assertEquals("意见反馈", d.title());
        d.type("edit_write_share_content", text);
        if (picture != null) {
            d.tap("layout_write_share_picture");
            d.item("android:list", 2);
            // The preview hint proves the picture is attached before the feedback is sent.
            d.pick(picture);
            assertTrue(d.waitForText("点击预览或删除图片"));
        }
        d.tap("nav_right_menu");
        assertTrue(d.screen(), d.waitFor(() -> d.current() instanceof MoreActivity, 10000));
        assertTrue(d.waitForText("意见反馈已发送"));
    }

    @Test
    public void feedbackIsSentFromMoreWithAndWithoutPicture() throws Exception {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(4);
        d.tap("nav_right_menu");
        d.current(MoreActivity.class);
        sendFeedback(d, "希望积分商城多一些酒具", null);
        sendFeedback(d, "扫码页面打不开，见截图", AppDriver.png(tmp.getRoot()));
    }
}
