/*
 * Checks the services tab's two article lists, 企业文化 and 新闻资讯. Each list shows only its own
 * articles. The news list loads ten at a time behind a tappable footer, and an article opens as a
 * web page with a comments and share toolbar. The helpers work on the ListView inside the
 * pull-to-refresh wrapper: rows counts data rows only and footer reads the load-more text.
 */
package com.M.UI.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.share.ShareCommentsActivity;
import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 企业文化 and 新闻资讯 from the services tab: their own articles, page by page, and the article page. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void cultureAndNewsListTheirOwnArticlesPageByPageAndOpenOne() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.tap("btnCulture");
        assertTrue(d.waitForText("葡萄酒的起源"));
        assertEquals("企业文化", d.title());
        // A news title must not appear among the culture articles, and a culture title not among
        // the news below. This shows each list is filtered.
        assertFalse(d.screen().contains("葡萄酒的储存温度与湿度"));
        d.back();

        d.tap("btnNews");
        assertTrue(d.waitForText("葡萄酒的储存温度与湿度"));
        assertEquals("新闻资讯", d.title());
        assertFalse(d.screen().contains("葡萄酒的起源"));
        // The first page has ten data rows, and its footer offers more.
        assertEquals(10, rows(d));
        assertEquals("点击加载更多", footer(d));
        // Position 10 is the footer, right after the ten articles. Tapping it loads twelve rows in
        // all, and the footer is then hidden, so it reads as "".
        d.item("listView", 10);
        assertTrue(d.waitFor(() -> rows(d) == 12, 10000));
        assertEquals("", footer(d));

        // Row 11 is the last of the twelve articles. Its page URL is the server root plus
        // page/news/ and the article id.
        d.item("listView", 11);
        assertEquals("冬季饮酒小贴士", d.title());
        assertEquals(AppDriver.server.root() + "page/news/212", d.url());
    }

    @Test
    public void articleToolbarOpensItsCommentsAndRecordsItsShare() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.tap("btnCulture");
        d.waitForText("葡萄酒的起源");
        d.item("listView", 0);
        assertTrue(d.screen().contains("btn_commentsbar_comments: 评论(2)"));
        d.tap("btn_commentsbar_comments");
        d.current(ShareCommentsActivity.class);
        assertTrue(d.waitForText("写得很实用，学习了。"));
        assertTrue(d.screen().contains("同问，期待解答。"));
        d.back();

        d.tap("btn_commentsbar_share");
        d.item("grid_sns_share_options", 0);
        // The driver records intents sent outside the app. The shared message is the EXTRA_INTENT
        // inside the last recorded one, and its text must end with the article's URL.
        Intent sent = d.external.get(d.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppDriver.server.root() + "page/news/301"));
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().contains("1001/3/301/1"), 10000));
    }

    private static ListView list(AppDriver d) {
        return ((PullToRefreshListView) d.find("listView")).getRefreshableView();
    }

    private static int rows(AppDriver d) {
        ListView l = list(d);
        // The adapter counts header and footer views too, so both are subtracted. For example, ten
        // articles, no header and one footer give 11 - 0 - 1 = 10.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** The text of the list's footer row, "" while it is hidden. */
    private static String footer(AppDriver d) {
        ListView l = list(d);
        // The footer is the adapter's last position. Its view is built with getView instead of
        // being looked up on screen.
        View row = l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
        TextView text = (TextView) row.findViewById(R.id.listview_footer);
        // A hidden footer reads as "", so a finished list compares equal to the empty string.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }
}
