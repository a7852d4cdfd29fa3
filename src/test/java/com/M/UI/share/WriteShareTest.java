/*
 * Writes a share from the share tab's right button. One test sends text, a picture and a location,
 * and expects the text and the place on the timeline. The other test checks each refusal: empty
 * text, a failed location lookup, and a picture that was added and then dropped in its preview.
 * addPicture goes through the picture source screen and waits for the preview hint, so callers
 * know a picture is attached.
 */
package com.M.UI.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;
import com.M.UI.picture.SelectPictureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteShareTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The picture bar → 从相册选择 → a picture from the gallery. */
    private void addPicture(AppDriver d) throws Exception {
        d.tap("layout_write_share_picture");
        d.current(SelectPictureActivity.class);
        d.item("android:list", 2);
        d.pick(AppDriver.png(tmp.getRoot()));
        assertTrue(d.waitForText("点击预览或删除图片"));
    }

    @Test
    public void shareWithTextAndPictureShowsOnTheTimeline() throws Exception {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(2);
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        d.tap("nav_right_menu");
        d.current(WriteShareActivity.class);
        d.type("edit_write_share_content", "窗台上的一杯霞多丽");
        addPicture(d);
        // Sets the device fix along with the address it should resolve to. Passing null instead
        // makes the lookup fail, as the second test expects.
        d.gps(30.259, 120.130, "浙江省杭州市西湖区北山街");
        d.tap("layout_write_share_location");
        assertTrue(d.waitForText("txt_write_share_location: 浙江省杭州市西湖区北山街"));
        d.tap("nav_right_menu");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        assertTrue(d.waitForText("窗台上的一杯霞多丽"));
        // The place sent with the share comes back on its timeline row.
        assertTrue(d.screen(), d.waitForText("viewLocation: 浙江省杭州市西湖区北山街"));
    }

    @Test
    public void withoutTextOrAddressOrWithTheDroppedPictureItWarnsAndStays() throws Exception {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(2);
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        d.tap("nav_right_menu");
        // The first tap opens the editor and the second submits it while it is still empty.
        d.tap("nav_right_menu");
        assertTrue(d.waitForText("请输入分享内容"));
        d.type("edit_write_share_content", "没有图片的分享");
        d.gps(30.259, 120.130, null);
        d.tap("layout_write_share_location");
        assertTrue(d.waitForText("定位失败，请稍后再试"));
        addPicture(d);
        // With a picture attached, the picture bar opens 图片预览, whose right button drops the
        // picture. The bar then reads 添加图片 again, and sending is refused for lack of a picture.
        d.tap("layout_write_share_picture");
        assertEquals("图片预览", d.title());
        d.tap("nav_right_menu");
        assertEquals("添加图片", ((TextView) d.find("txt_write_share_picture")).getText().toString());
        d.tap("nav_right_menu");
        assertTrue(d.waitForText("请添加图片"));
        d.current(WriteShareActivity.class);
    }
}
