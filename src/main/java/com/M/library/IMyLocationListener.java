/*
 * Callback that receives a location fix as latitude, longitude and address text.
 */
package com.M.library;

public interface IMyLocationListener {  
    public abstract void onReceiveLocation(double latitude, double longitude,String address); 
  
}
