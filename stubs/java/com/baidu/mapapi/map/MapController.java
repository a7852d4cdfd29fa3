/*
 * Stand-in for the Baidu map SDK (not served by any registry): moves and zooms its MapView.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private final MapView mMapView;

    MapController(MapView mapView) {
        mMapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mMapView.setMapCenter(point);
    }

    public void setZoom(int zoomLevel) {
        mMapView.setZoomLevel(zoomLevel);
    }
}
