/*
 * A Robolectric test of AddressEditView. It loads a saved province, city, zone and street and
 * checks that the saved city and zone stay chosen. It then picks another province and zone and
 * checks that the city and zone spinners are refilled from each new choice.
 */
package com.M.UI.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.M.mproduct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address picker: a saved address is shown; a province fills its cities, a city its zones. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditViewTest {

    @Test
    public void showsTheSavedAddressAndChoosingAProvinceOrCityFillsTheNextSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressEditView view = new AddressEditView(activity);
        activity.setContentView(view);
        view.initialiseValues("广东省", "深圳市", "福田区", "科技园");
        // Runs the work queued on the main looper, such as spinner selection callbacks, so the
        // lists are filled before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner province = (Spinner) view.findViewById(R.id.spinner_province_editor);
        Spinner city = (Spinner) view.findViewById(R.id.spinner_city_editor);
        Spinner zone = (Spinner) view.findViewById(R.id.spinner_zone_editor);
        // The saved zone is the city's second: it stays chosen.
        assertEquals("深圳市", view.getCurrentAddressCity());
        assertEquals("福田区", view.getCurrentAddressZone());
        assertEquals(1, zone.getSelectedItemPosition());
        // Choosing a province must replace the city list and, through the new city's selection,
        // the zone list; the counts below come from the view's address data.
        province.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", view.getCurrentAddressProvince());
        assertEquals(1, city.getAdapter().getCount());
        assertEquals("上海市", view.getCurrentAddressCity());
        assertEquals(2, zone.getAdapter().getCount());

        // Zone position 1 of the new city is expected to be 浦东新区.
        zone.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浦东新区", view.getCurrentAddressZone());
    }
}
