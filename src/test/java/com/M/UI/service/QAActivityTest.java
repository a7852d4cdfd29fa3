/*
 * Opens the Q&A list from the services tab and follows its FAQ row to a web page. It then opens
 * one question in the shared comments screen and checks the replies. The comments screen receives
 * its kind as an intent extra, which the test reads back.
 */
package com.M.UI.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.MConstant;
import com.M.UI.share.ShareCommentsActivity;
import com.M.net.MProductClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 常见问题 (在线问答) from the services tab: the questions, the FAQ row, a question's replies. */
@RunWith(RobolectricTestRunner.class)
public class QAActivityTest {

    @Test
    public void questionsLoadAndAQuestionOpensItsReplies() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.tap("btnQA");
        assertTrue(d.waitForText("红酒开瓶后能放几天？"));
        assertEquals("在线问答", d.title());

        // Position -1 reaches a row before the first question. That row opens the FAQ URL in the
        // browser screen.
        d.item("listView", -1);
        assertEquals("常见问题", d.title());
        assertEquals(MProductClient.WEBBROWSER_FAQ_URL, d.url());
        d.back();

        d.item("listView", 1);
        ShareCommentsActivity comments = d.current(ShareCommentsActivity.class);
        // Because the default is 0, a missing extra also fails this comparison.
        assertEquals(MConstant.SHARECOMMENTS_BBSTYPE_QA, comments.getIntent().getIntExtra(MConstant.SHARECOMMENTS_KEY_BBSTYPE, 0));
        assertTrue(d.waitForText("一般30分钟左右，老年份酒可以适当延长。"));
        assertTrue(d.screen().contains("葡萄酒需要醒多久？"));
        assertTrue(d.screen().contains("建议开瓶后塞好瓶塞冷藏，2到3天内喝完。"));
    }
}
