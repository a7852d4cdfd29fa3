package com.M.UI.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.M.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

/** 我要推荐 (M027): the invite code and tips, and the invite sent to each of the six SNS targets. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void inviteCodeShowsAndEachTargetSendsTheInvite() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(4);
        d.item("listView", 5);
        assertEquals("我要推荐", d.title());
        assertTrue(d.waitForText("txt_share_code: DM8K29"));
        assertTrue(d.screen().contains("txt_top_tips: 邀请好友注册时填写您的邀请码"));
        assertTrue(d.screen().contains("txt_bottom_tips: 好友注册成功后，您将获得100星元奖励"));
        // All six targets stand on the page (the grid lays out only the rows it shows).
        assertEquals(6, ((GridView) d.find("grid_sns_share_options")).getChildCount());

        for (int target = 0; target < 6; target++) {
            // Each target is tapped once, so six intents are expected.
            d.item("grid_sns_share_options", target);
        }
        assertEquals(6, d.external.size());
        for (Intent sent : d.external) {
            // The share apps are not installed: what names one goes to the chooser instead.
            boolean chooser = Intent.ACTION_CHOOSER.equals(sent.getAction());
            // Any intent that is not a chooser must name no app.
            assertTrue(sent.toString(), chooser || sent.getComponent() == null && sent.getPackage() == null);
            Intent share = chooser ? sent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : sent;
            // The SMS target carries its text as sms_body and the rest as EXTRA_TEXT.
            String text = share.hasExtra("sms_body") ? share.getStringExtra("sms_body") : share.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("注册时填写我的邀请码DM8K29"));
        }
        // Each one is recorded on the server as an invite forward (bbstype 7), one per target.
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().size() == 6, 10000));
        Set<String> expected = new TreeSet<String>();
        for (int type = 1; type <= 6; type++) {
            expected.add("1001/7//" + type);
        }
        // With the size check above, equal sets mean each type 1 to 6 was recorded exactly once.
        assertEquals(expected, new TreeSet<String>(AppDriver.server.forwards()));
    }
}
