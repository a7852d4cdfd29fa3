/*
 * Stand-in for the Baidu map SDK (not served by any registry): the device position shown by a
 * MyLocationOverlay, in degrees, with the heading.
 */
package com.baidu.mapapi.map;

public class LocationData {

    public double latitude;
    public double longitude;
    public float direction;
}
