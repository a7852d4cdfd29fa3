/*
 * Binds the single image field of PointsActivityItemView: inject throws IllegalStateException
 * naming img_points_activity when that view is absent and otherwise casts it to ImageView, while
 * reset sets the field back to null.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class PointsActivityItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.PointsActivityItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.img_points_activity);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.img_points_activity + "' for field 'imgPointsActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgPointsActivity = (android.widget.ImageView) view;
  }

  public static void reset(com.M.UI.views.PointsActivityItemView target) {
    target.imgPointsActivity = null;
  }
}
