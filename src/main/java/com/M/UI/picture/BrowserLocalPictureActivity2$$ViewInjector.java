/*
 * Binds BrowserLocalPictureActivity2's views from the given source. Any lookup that finds no view
 * throws IllegalStateException. The photo view and progress view are stored in the activity's
 * fields, and a click on the save button calls onSave.
 */
package com.M.UI.picture;

import android.view.View;

import butterknife.ButterKnife;

import com.M.library.CircleProgressView;
import com.M.mproduct.R;

import uk.co.senab.photoview.PhotoView;

public class BrowserLocalPictureActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BrowserLocalPictureActivity2 target, Object source) {
    View view;
    // Lookups run in the order photo view, progress view, save button, so a missing earlier view
    // stops before the later ones are bound.
    view = finder.findById(source, R.id.iv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230920' for field 'photoView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.photoView = (PhotoView) view;
    view = finder.findById(source, R.id.pb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230919' for field 'circleProgressView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.circleProgressView = (CircleProgressView) view;
    view = finder.findById(source, R.id.ib_save);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230923' for method 'onSave' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0) {
        target.onSave();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener set in inject stays on the save
   * button.
   */
  public static void reset(BrowserLocalPictureActivity2 target) {
    target.photoView = null;
    target.circleProgressView = null;
  }
}
