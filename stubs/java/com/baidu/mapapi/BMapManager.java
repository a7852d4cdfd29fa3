/*
 * Stand-in for the Baidu map SDK (not served by any registry): the SDK's engine, which here only
 * records whether it was initialised and is running; the map views need nothing from it.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private boolean mInitialised;
    private boolean mStarted;

    /**
     * The engine keeps nothing of the context here.
     */
    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        mInitialised = true;
        return true;
    }

    public boolean start() {
        mStarted = mInitialised;
        return mStarted;
    }

    public boolean stop() {
        mStarted = false;
        return true;
    }
}
