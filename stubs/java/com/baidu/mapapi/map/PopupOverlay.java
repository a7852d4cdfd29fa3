/*
 * Stand-in for the Baidu map SDK (not served by any registry): shows one popup view on the map,
 * above the middle of the map raised by the given offset; a click on it goes to the
 * PopupClickListener.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

    private final MapView mMapView;
    private final PopupClickListener mListener;
    private View mPopup;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        mMapView = mapView;
        mListener = listener;
    }

    public void showPopup(View view, GeoPoint point, int yOffset) {
        hidePop();
        mPopup = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickedPopup(0);
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        params.bottomMargin = yOffset * 2;
        mMapView.addView(view, params);
    }

    public void hidePop() {
        if (mPopup != null) {
            mMapView.removeView(mPopup);
            mPopup = null;
        }
    }
}
