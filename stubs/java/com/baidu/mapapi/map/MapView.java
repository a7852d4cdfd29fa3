/*
 * Stand-in for the Baidu map SDK (not served by any registry): a plain view group that keeps the
 * map's centre, zoom level and layers but draws no map. A click on it (a tap, or performClick) is
 * a tap at the centre: the layers get it from the top one down, so an ItemizedOverlay passes it to
 * onTap of its item nearest to the centre. Popups are shown as child views.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final int MIN_ZOOM = 3;
    private static final int MAX_ZOOM = 19;

    private final MapController mController = new MapController(this);
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private GeoPoint mCenter = new GeoPoint(0, 0);
    private int mZoomLevel = 12;
    private boolean mBuiltInZoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public MapController getController() {
        return mController;
    }

    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    public GeoPoint getMapCenter() {
        return mCenter;
    }

    public int getZoomLevel() {
        return mZoomLevel;
    }

    void setMapCenter(GeoPoint center) {
        mCenter = center;
        invalidate();
    }

    void setZoomLevel(int zoomLevel) {
        mZoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
        invalidate();
    }

    public void setBuiltInZoomControls(boolean on) {
        mBuiltInZoomControls = on;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * This body is empty in this stub, whereas the SDK's MapView pauses its map here and resumes
     * it in onResume.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        mOverlays.clear();
        removeAllViews();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        GeoPoint center = mCenter;
        // A copy, as a layer may add or remove layers while it handles the tap.
        List<Overlay> overlays = new ArrayList<Overlay>(mOverlays);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).onTap(center, this)) {
                return true;
            }
        }
        return handled;
    }
}
