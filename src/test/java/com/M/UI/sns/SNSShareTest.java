/*
 * Shares the first timeline share through the share option grid. It checks the outgoing intent the
 * driver records and that the server logged the forward. Option 5 sends an SMS with the share text
 * and a link. Option 1 has no target app, so a plain ACTION_SEND wrapped in a chooser is sent
 * instead.
 */
package com.M.UI.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.M.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SNSShareTest {

    @Test
    public void smsShareSendsTheContentAndTheForwardIsRecorded() {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(2);
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        d.tap("btn_sharebar_share");
        assertTrue(d.waitForText("短信"));
        d.item("grid_sns_share_options", 5);
        Intent sent = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The sms_body extra begins with the share text, a space and the link.
        assertTrue(sent.getStringExtra("sms_body").startsWith("秋天的葡萄熟了 http"));
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().contains("1001/2/3024/6"), 10000));
    }

    @Test
    public void anAbsentTargetAppFallsBackToTheChooser() {
        AppDriver d = new AppDriver().touchMode().loginDemo();
        d.tab(2);
        assertTrue(d.waitForText("秋天的葡萄熟了"));
        d.tap("btn_sharebar_share");
        d.item("grid_sns_share_options", 1);
        Intent sent = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        // The inner intent names no component, so any app can take it in place of the absent one.
        assertNull(inner.getComponent());
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).startsWith("秋天的葡萄熟了 http"));
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().contains("1001/2/3024/2"), 10000));
    }
}
