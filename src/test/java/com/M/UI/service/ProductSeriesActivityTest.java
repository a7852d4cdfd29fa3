/*
 * Walks the product section of the services tab: the series grid, the products of one series, and
 * one product's web page. It also checks that a product page has a share button but no comments
 * count. The left nav button must then leave each level in turn, ending on the main screen.
 */
package com.M.UI.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.M.AppDriver;
import com.M.UI.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 产品系列 from the services tab: the series, the products of one series, a product page. */
@RunWith(RobolectricTestRunner.class)
public class ProductSeriesActivityTest {

    @Test
    public void seriesThenItsProductsThenAProductPage() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.tap("btnProduct");
        assertTrue(d.waitForText("珍藏系列"));
        assertEquals("产品介绍", d.title());
        assertTrue(d.screen().contains("经典干红系列"));

        d.item("gridview", 1);
        assertTrue(d.waitForText("珍藏赤霞珠"));
        assertEquals("珍藏系列", d.title());
        // A product from another series must be absent, which shows the grid is filtered by the
        // chosen series.
        assertFalse(d.screen().contains("经典干红礼盒"));

        d.item("gridview", 0);
        assertEquals("珍藏赤霞珠", d.title());
        assertEquals(AppDriver.server.root() + "page/product/504", d.url());
        // find serves as a presence check: the share button has to exist on the product page.
        d.find("btn_commentsbar_share");
        assertFalse(d.screen().contains("评论("));

        d.back();
        // On the product list, the left nav button returns to the series list. On the series list
        // it returns to the main screen.
        d.tap("nav_left_menu");
        assertEquals("产品介绍", d.title());
        assertTrue(d.waitForText("经典干红系列"));
        d.tap("nav_left_menu");
        d.current(MainActivity.class);
    }
}
