/*
 * Stand-in for the Baidu map SDK (not served by any registry): a layer of a MapView. A tap on the
 * map is offered to the layers from the top one down until one takes it.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {

    /**
     * Returns whether the tap was taken; by default it is not.
     */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
