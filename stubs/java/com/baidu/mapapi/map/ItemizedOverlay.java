/*
 * Stand-in for the Baidu map SDK (not served by any registry): a layer of marked items. A tap on
 * the map goes to onTap(index) of the item nearest to the tapped point.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable mDefaultMarker;
    private final List<Item> mItems = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        mDefaultMarker = defaultMarker;
    }

    public void addItem(Item item) {
        if (item.getMarker() == null) {
            item.setMarker(mDefaultMarker);
        }
        mItems.add(item);
    }

    public void removeAll() {
        mItems.clear();
    }

    public int size() {
        return mItems.size();
    }

    public Item getItem(int index) {
        return mItems.get(index);
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        int nearest = -1;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mItems.size(); i++) {
            GeoPoint itemPoint = mItems.get(i).getPoint();
            double dLat = itemPoint.getLatitudeE6() - point.getLatitudeE6();
            double dLon = itemPoint.getLongitudeE6() - point.getLongitudeE6();
            double distance = dLat * dLat + dLon * dLon;
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        return nearest >= 0 && onTap(nearest);
    }
}
