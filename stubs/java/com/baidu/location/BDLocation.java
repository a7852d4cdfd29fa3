/*
 * Stand-in for the Baidu location SDK (not served by any registry): one position fix, made from
 * an android.location.Location. Its address is what the device's reverse geocoding
 * (android.location.Geocoder) gives for the position, null when it gives none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float speed;
    private final int satelliteNumber;
    private final int locType;
    private final String time;
    private final String addrStr;

    BDLocation(Location location, Context context) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        speed = location.getSpeed();
        satelliteNumber = location.getExtras() != null ? location.getExtras().getInt("satellites") : 0;
        // Only these two types are ever set in this stub, while the Baidu SDK also reports other
        // codes, such as failure codes, that never appear here.
        locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        addrStr = addressOf(context, location);
    }

    private static String addressOf(Context context, Location location) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            // No geocoding service on the device.
            return null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Cell changes are not watched here.
     */
    public boolean isCellChangeFlag() {
        return false;
    }
}
