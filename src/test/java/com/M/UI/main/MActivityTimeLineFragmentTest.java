package com.M.UI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.UI.activity.BulletinDetailActivity;
import com.M.UI.activity.BulletinShareListActivity;
import com.M.UI.share.WriteShareActivity;
import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MActivityTimeLineFragmentTest {

    /** A crouton still queued by an earlier test (whose looper is gone) would hold back every later one. */
    @Before
    public void forgetCroutons() {
        Crouton.cancelAllCroutons();
    }

    static ListView list(AppDriver d) {
        return ((PullToRefreshListView) d.find("listView")).getRefreshableView();
    }

    /** Rows of data in the shown list (without its header and footer rows). */
    static int rows(AppDriver d) {
        ListView l = list(d);
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Pulls the shown list down from its top and lets go. */
    static void pull(AppDriver d) {
        View v = d.find("listView");
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 10 + i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, 610, 0));
        d.follow();
    }

    static WebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    static String png() throws Exception {
        File file = new File(AppDriver.app().getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void bulletinsPageRefreshAndABulletinOpensAndIsShared() {
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        d.item("listView", 20);
        assertTrue(d.waitFor(() -> rows(d) == 24, 10000));
        list(d).setSelection(24);
        d.pump(100);
        assertTrue(d.screen(), d.screen().contains("元旦跨年派对"));
        list(d).setSelection(0);
        d.pump(100);
        pull(d);
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));

        d.item("listView", 0);
        d.current(BulletinDetailActivity.class);
        assertEquals("活动介绍", d.title());
        assertEquals(View.GONE, d.current().findViewById(R.id.layout_bulletin_toolbar).getVisibility());
        WebView page = webView(d.find("layout_bulletin_detail"));
        assertEquals(AppDriver.server.root() + "page/activity/101", shadowOf(page).getLastLoadedUrl());
        d.tap("nav_right_menu");
        d.item("grid_sns_share_options", 5);
        Intent sms = d.external.get(d.external.size() - 1);
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("春季品鉴会报名开启"));
        assertTrue(d.waitFor(() -> AppDriver.server.forwards().contains("1001/5/101/6"), 10000));
    }

    @Test
    public void pictureActivityListsItsSharesAndTakesPartUntilItEnds() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        d.item("listView", 3);
        d.tap("btn_bulletin_take_picture");
        assertTrue(d.screen(), d.screen().contains("当前活动已过期"));
        d.current(BulletinDetailActivity.class);
        d.back();

        d.item("listView", 1);
        d.tap("btn_bulletin_show_all");
        d.current(BulletinShareListActivity.class);
        assertEquals("活动分享", d.title());
        assertTrue(d.waitFor(() -> rows(d) == 3, 10000));
        d.back();
        d.tap("btn_bulletin_take_picture");
        assertEquals("102", d.current(WriteShareActivity.class).getIntent().getStringExtra("aid"));
        d.tap("layout_write_share_picture");
        d.item("android:list", 2);
        d.pick(png());
        d.type("edit_write_share_content", "我的餐酒搭配");
        d.tap("nav_right_menu");
        assertTrue(d.screen(), d.waitForText("感谢您参加示例俱乐部活动"));
        d.tap("btn_bulletin_show_all");
        assertTrue(d.waitFor(() -> rows(d) == 4, 10000));
        assertTrue(d.screen(), d.screen().contains("我的餐酒搭配"));
    }

    @Test
    public void aPageThatFailsKeepsTheRowsAndOffersItAgain() {
        AppDriver d = new AppDriver().loginDemo();
        assertTrue(d.waitFor(() -> rows(d) == 20, 10000));
        AppDriver.server.stop();
        d.item("listView", 20);
        assertTrue(d.screen(), d.waitForText("网络错误！"));
        assertEquals(20, rows(d));
        ListView l = list(d);
        TextView footer = (TextView) l.getAdapter().getView(21, null, l).findViewById(R.id.listview_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("点击加载更多", footer.getText().toString());
    }
}
