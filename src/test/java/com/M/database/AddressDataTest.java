package com.M.database;

import static org.junit.Assert.assertEquals;

import com.M.database.table.AddressBase;
import com.M.database.table.AddressCity;
import com.M.database.table.AddressProvince;
import com.M.database.table.AddressZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The bundled regions data: provinces, the cities of a province, the zones of a city. */
@RunWith(RobolectricTestRunner.class)
public class AddressDataTest {

    @Test
    public void provincesCitiesZonesThroughTheOrmHelper() {
        AddressDBOpenHelper helper = AddressDBOpenHelper.getHelper(RuntimeEnvironment.getApplication());
        List<AddressProvince> provinces = helper.queryAllProvince();
        AddressProvince guangdong = provinces.get(AddressDBOpenHelper.matchProvinceByName(provinces, "广东省"));
        List<AddressCity> cities = helper.queryCityByProvice(guangdong);
        assertEquals(List.of("广州市", "深圳市"), names(cities));
        AddressCity shenzhen = cities.get(AddressDBOpenHelper.matchCityByName(cities, "深圳市"));
        List<AddressZone> zones = helper.queryZoneByCity(shenzhen);
        assertEquals(List.of("南山区", "福田区"), names(zones));
        helper.close();
    }

    @Test
    public void provincesCitiesZonesThroughTheAdapter() {
        CityDbAdapter adapter = CityDbAdapter.getInstance(RuntimeEnvironment.getApplication());
        CityDbAdapter.QueryBase shanghai = null;
        for (CityDbAdapter.QueryBase p : adapter.getProvince()) {
            if (p.name.equals("上海市")) {
                shanghai = p;
            }
        }
        ArrayList<CityDbAdapter.QueryBase> cities = adapter.getCities(shanghai.id);
        assertEquals(1, cities.size());
        assertEquals("上海市", cities.get(0).name);
        List<String> zones = new ArrayList<String>();
        for (CityDbAdapter.QueryBase z : adapter.getZone(cities.get(0).id)) {
            zones.add(z.name);
        }
        assertEquals(List.of("黄浦区", "浦东新区"), zones);
    }

    private static List<String> names(List<? extends AddressBase> rows) {
        List<String> out = new ArrayList<String>();
        for (AddressBase row : rows) {
            out.add(row.getName());
        }
        return out;
    }
}
