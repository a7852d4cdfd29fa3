/*
 * Tests the services tab, index 3. A scanned QR code credits 100 once, shown by the profile tab's
 * points before and after, and a second scan of the same code is refused. The member button opens
 * the server's member page with comments hidden, and the page is also fetched directly to check
 * its text.
 */
package com.M.UI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.mproduct.R;
import com.M.net.MProductClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The services tab's 扫一扫 (QR credits, M002) and 会员服务 (the member page). */
@RunWith(RobolectricTestRunner.class)
public class MServiceFragmentTest {

    @Test
    public void aScannedCodeIsCreditedOnceThenRefused() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        // The first reading only waits out the tab's own load. The baseline comes after a fresh
        // pull, so both readings come from the server.
        points(d);
        d.pull("listView");
        long before = points(d);
        d.tab(3);
        d.tap("btnScan");
        assertEquals("扫一扫", d.title());
        // The scanner is opened and left once to check its title before the real scans.
        d.back();
        d.current(MainActivity.class);

        d.tap("btnScan");
        d.qr("QR-GANHONG-0001");
        d.current(MainActivity.class);
        assertTrue(d.waitForText("恭喜您，您获得100星元"));
        d.tap("btnScan");
        d.qr("QR-GANHONG-0001");
        assertTrue(d.waitForText("该二维码已经被激活过了"));

        d.tab(4);
        d.pull("listView");
        // The credit shows only after another refresh, as exactly 100 more than the baseline.
        assertEquals(before + 100, points(d));
    }

    @Test
    public void memberButtonOpensTheServersMemberPage() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.tap("btnMember");
        assertEquals("会员服务简介", d.title());
        assertEquals(AppDriver.server.root() + "member", d.url());
        // The member address equals both the server root plus "member" and the client's constant,
        // so that constant points at the test server.
        assertEquals(MProductClient.WEBBROWSER_MEMBER_URL, d.url());
        assertEquals(View.GONE, d.current().findViewById(R.id.view_browser_comments).getVisibility());
        try (InputStream page = new URL(d.url()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("会员分为普通、银卡、金卡、白金、钻石五个等级"));
        }
    }

    /** The money shown on the profile tab, once its refresh (M007) has answered. */
    private static long points(AppDriver d) {
        assertTrue(d.waitFor(() -> !((PullToRefreshBase<?>) d.find("listView")).isRefreshing(), 10000));
        // The points text is a pair such as 5010/20000; the part before the slash is returned.
        return Long.parseLong(((TextView) d.find("txtMempoints")).getText().toString().split("/")[0]);
    }
}
