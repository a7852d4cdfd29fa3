/*
 * Binds the views of the stores screen's layout to StoresActivity's fields and click handlers, and
 * clears those fields again. inject looks up each id in the source through the finder and throws
 * IllegalStateException when any of the four views is absent. It casts and stores three views into
 * target fields and sets two click listeners that call back into target. reset nulls the three
 * view fields; the return-to-location button keeps no field, so it only gets a listener.
 */
package com.M.UI.stores;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.M.mproduct.R;
import com.baidu.mapapi.map.MapView;

public class StoresActivity$$ViewInjector {
  /**
   * The lookups run in a fixed order, so the first id that is absent stops the binding and leaves
   * the fields after it unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.stores.StoresActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.fullScreenBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131230887" + "' for field 'fullScreenBtn' and method 'onFullScreenBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fullScreenBtn = (ImageButton) view;
    // The listener holds target and ignores the clicked view, so every click on the button calls
    // onFullScreenBtn on that activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onFullScreenBtn();
        }
      });
    view = finder.findById(source, R.id.bottomLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131230889" + "' for field 'bottomLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bottomLayout = view;
    view = finder.findById(source, R.id.bmapsView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131230886" + "' for field 'mMapView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMapView = (MapView) view;
    view = finder.findById(source, R.id.returnLocalBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131230888" + "' for method 'onReturnLocalBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Only a listener is set here, because returnLocalBtn is bound to a method and not to a field.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onReturnLocalBtn();
        }
      });
  }

  /**
   * Only the three field references are cleared; the click listeners stay on their views.
   */
  public static void reset(com.M.UI.stores.StoresActivity target) {
    target.fullScreenBtn = null;
    target.bottomLayout = null;
    target.mMapView = null;
  }
}
