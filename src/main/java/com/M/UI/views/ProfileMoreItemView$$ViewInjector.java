/*
 * Binds and clears the single title view of a ProfileMoreItemView. inject throws
 * IllegalStateException naming the id and field if source has no view with that id, and reset sets
 * the field back to null.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileMoreItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileMoreItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_more_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_more_title + "' for field 'txtMoreTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMoreTitle = (android.widget.TextView) view;
  }

  public static void reset(ProfileMoreItemView target) {
    target.txtMoreTitle = null;
  }
}
