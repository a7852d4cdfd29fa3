/*
 * Stand-in for the Baidu map SDK (not served by any registry): the layer that marks the device's
 * own position on the map.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {

    private LocationData mData;

    /**
     * The layer is added to the map by the caller, through getOverlays().
     */
    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        mData = data;
    }

    public LocationData getMyLocation() {
        return mData;
    }
}
