/*
 * Binds the icon, title and badge widgets of PersonInfoItemView. inject finds each id in source,
 * throws IllegalStateException naming the id and field if one is missing, and casts the view into
 * its field; reset sets all three fields to null.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class PersonInfoItemView$$ViewInjector {
  /**
   * Lookups stop at the first missing id, so imgIcon may already be set when a later txtTitle or
   * txtBadge lookup throws.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.PersonInfoItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.imgIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgIcon + "' for field 'imgIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgIcon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.txtTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtTitle + "' for field 'txtTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtBadge);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtBadge + "' for field 'txtBadge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtBadge = (android.widget.TextView) view;
  }

  public static void reset(com.M.UI.views.PersonInfoItemView target) {
    target.imgIcon = null;
    target.txtTitle = null;
    target.txtBadge = null;
  }
}
