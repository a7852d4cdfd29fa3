/*
 * Logs in as an account whose identity card is not uploaded yet and follows the upload screen that
 * the profile tab opens. Two triggers are shown: opening the tab again and pulling its list.
 * Submitting is then tried without a real name, then without a photo, and finally with name,
 * number and a generated picture. After the upload, a pull on the profile list must leave the main
 * screen in place, which shows the prompt has stopped.
 */
package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.launch.LoginActivity;
import com.M.UI.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadIDCardTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void profileAsksForTheIdCardUntilItIsUploaded() throws Exception {
        AppDriver d = new AppDriver().touchMode();
        d.start(LoginActivity.class);
        d.type("edit_login_username", "酒友小王");
        d.type("edit_login_passwd", "123456");
        d.tap("btn_login_confirm");
        assertTrue(d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        // Asked when the profile tab is shown again, and when it is refreshed.
        d.tab(4);
        d.tab(0);
        d.tab(4);
        d.current(UploadIDCardActivity.class);
        // After leaving the upload screen, a pull on the profile list must open it a second time.
        d.back();
        d.pull("listView");
        assertTrue(d.screen(), d.waitFor(() -> d.current() instanceof UploadIDCardActivity, 10000));
        assertEquals("上传身份证", d.title());
        d.tap("nav_right_menu");
        assertTrue(d.waitForText("请输入真实姓名"));
        d.type("edit_write_share_realname", "王小明");
        d.type("edit_write_share_idcardno", "11010519491231002X");
        d.tap("nav_right_menu");
        assertTrue(d.screen(), d.waitForText("请填写姓名、身份证号并上传身份证照片"));
        d.tap("layout_write_share_picture");
        // Row 2 of the picture source list is chosen. A PNG generated in the temporary folder is
        // then handed back as the picked image.
        d.item("android:list", 2);
        d.pick(AppDriver.png(tmp.getRoot()));
        d.tap("nav_right_menu");
        assertTrue(d.screen(), d.waitFor(() -> d.current() instanceof MainActivity, 10000));
        d.pull("listView");
        assertTrue(d.waitFor(() -> !d.screen().contains("正在刷新"), 10000));
        assertTrue(d.screen(), d.current() instanceof MainActivity);
    }
}
