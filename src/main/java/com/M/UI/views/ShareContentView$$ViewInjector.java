/*
 * Looks up six views of a ShareContentView through the finder in the given source, casts each one
 * to its field's type and assigns it, and reset later clears the same six fields. inject must run
 * before the target reads any of these fields, and after reset they are null until inject runs
 * again.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

public class ShareContentView$$ViewInjector {
  /**
   * Every lookup is required. A missing view throws IllegalStateException at once, so fields
   * assigned before the failing lookup stay set and the later fields keep whatever values they
   * had.
   */
  public static void inject(ButterKnife.Finder finder, com.M.UI.views.ShareContentView target, Object source) {
    View view;
    view = finder.findById(source, 2131231033);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231033' for field 'avatarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view found under this id has another type, so the
    // layout and the field type must agree.
    target.avatarView = (com.M.UI.views.ShareAvatarView) view;
    view = finder.findById(source, 2131231231);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231231' for field 'barView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.barView = (com.M.UI.views.ShareBarView) view;
    view = finder.findById(source, 2131231229);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231229' for field 'shareContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareContent = (android.widget.TextView) view;
    view = finder.findById(source, 2131231228);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231228' for field 'shareImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareImage = (android.widget.ImageView) view;
    view = finder.findById(source, 2131231230);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231230' for field 'shareLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareLocation = (android.widget.TextView) view;
    view = finder.findById(source, 2131231232);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231232' for field 'txtGapLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtGapLine = (android.widget.TextView) view;
  }

  /**
   * Nulls all six fields so the target no longer holds the views; touching any of them afterwards
   * without a new inject gives a NullPointerException.
   */
  public static void reset(com.M.UI.views.ShareContentView target) {
    target.avatarView = null;
    target.barView = null;
    target.shareContent = null;
    target.shareImage = null;
    target.shareLocation = null;
    target.txtGapLine = null;
  }
}
