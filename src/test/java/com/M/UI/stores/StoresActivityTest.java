/*
 * Tests the services tab's store finder, which lists stores and marks them on a map overlay. The
 * device fix is set before the screen opens, so the first load is of stores near it, nearest
 * first. A place chosen in the right button's dialog replaces both list and markers, and the
 * return button searches near the device again. The helpers count data rows, compare the map
 * centre in integer microdegrees, and pick a dialog spinner entry by name.
 */
package com.M.UI.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.M.AppDriver;
import com.M.database.table.AddressBase;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** 销售网点 from the services tab: stores near the device on the list and the map, or in a chosen place (M023). */
@RunWith(RobolectricTestRunner.class)
public class StoresActivityTest {

    @Test
    public void nearestStoresOnListAndMapARowCentresItsMarkerAPlaceReloads() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.gps(22.53, 113.93, null);
        d.tap("btnDealer");
        assertTrue(d.waitForText("深圳海岸城店"));
        assertEquals("销售网点", d.title());
        StoresActivity stores = d.current(StoresActivity.class);
        // There are eleven stores, and the overlay holds one marker for each in the list's order.
        assertEquals(11, rows(d));
        assertEquals(11, stores.mOverlay.size());
        assertEquals("深圳海岸城店", stores.mOverlay.getItem(0).getTitle());
        assertEquals("深圳福田中心店", stores.mOverlay.getItem(1).getTitle());
        assertTrue(d.screen().indexOf("深圳福田中心店") < d.screen().indexOf("广州天河城店"));
        // The map starts centred on the first store's position, not on the fix 22.53, 113.93.
        assertCentre(d, 22.517, 113.9366);

        d.item("listView", 1);
        assertCentre(d, 22.5355, 114.0579);
        // Tapping the map shows a popup as its first child, naming the store the row selected.
        d.tap("bmapsView");
        assertEquals("深圳福田中心店", ((TextView) ((MapView) d.find("bmapsView")).getChildAt(0)).getText().toString());

        d.tap("nav_right_menu");
        choose(d, "spinner_province_editor", "上海市");
        d.tap("android:button1");
        assertTrue(d.waitForText("上海南京东路店"));
        // The list and markers shrink to the single store in 上海市, and the map moves onto it.
        assertEquals(1, rows(d));
        assertEquals(1, stores.mOverlay.size());
        assertFalse(d.screen().contains("深圳海岸城店"));
        assertCentre(d, 31.2381, 121.4812);
    }

    @Test
    public void aPlaceWithoutStoresSaysSoAndMyPositionSearchesNearbyAgain() {
        AppDriver d = new AppDriver().loginDemo();
        d.tab(3);
        d.gps(31.23, 121.50, null);
        d.tap("btnDealer");
        assertTrue(d.waitForText("上海陆家嘴店"));

        d.tap("nav_right_menu");
        choose(d, "spinner_province_editor", "浙江省");
        d.tap("android:button1");
        // A place without stores shows a notice and leaves both the list and the map empty.
        assertTrue(d.waitForText("您所查找的地区即将有示例门店开业，敬请关注"));
        assertEquals(0, rows(d));
        assertEquals(0, d.current(StoresActivity.class).mOverlay.size());

        // returnLocalBtn searches near the fix 31.23, 121.50 again, which puts 上海陆家嘴店 first.
        d.tap("returnLocalBtn");
        assertTrue(d.waitFor(() -> rows(d) == 11, 10000));
        assertEquals("上海陆家嘴店", d.current(StoresActivity.class).mOverlay.getItem(0).getTitle());

        // made anew (a rotation): the next fix reloads the list the screen got back
        d.recreate(StoresActivity.class);
        assertTrue(d.waitFor(() -> rows(d) == 11, 10000));
    }

    private static int rows(AppDriver d) {
        ListView l = ((PullToRefreshListView) d.find("listView")).getRefreshableView();
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static void assertCentre(AppDriver d, double latitude, double longitude) {
        GeoPoint centre = ((MapView) d.find("bmapsView")).getMapCenter();
        // The expected degrees are multiplied by 1E6 and cut to int, to compare with GeoPoint's
        // integer microdegrees.
        assertEquals((int) (latitude * 1E6), centre.getLatitudeE6());
        assertEquals((int) (longitude * 1E6), centre.getLongitudeE6());
    }

    /** Picks the named entry of an address spinner of the dialog. */
    private static void choose(AppDriver d, String spinner, String name) {
        Spinner s = (Spinner) d.find(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            // Items are AddressBase, and the loop has no break, so the last match is the one
            // selected. The wait after it is not asserted and simply ends after 2 s if the name
            // never shows.
            if (((AddressBase) s.getItemAtPosition(i)).getName().equals(name)) {
                s.setSelection(i);
            }
        }
        d.waitFor(() -> d.screen().contains("text1: " + name), 2000);
    }
}
