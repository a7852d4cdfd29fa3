/*
 * Stand-in for the Baidu map SDK (not served by any registry): the listener BMapManager.init
 * takes for the SDK's network and key checks, which this stand-in does not make.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
