/*
 * Binds the image and two text widgets of an ActivityBulletItemView from the inflated source into
 * the target's fields by fixed resource id, and reset nulls them again. A missing id throws
 * IllegalStateException at the moment it is looked up, so injection must follow inflation of the
 * bullet layout.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ActivityBulletItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.ActivityBulletItemView target, Object source) {
    View view;
    view = finder.findById(source, 2131231029);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231029' for field 'imgActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgActivity = (android.widget.ImageView) view;
    view = finder.findById(source, 2131231031);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231031' for field 'txtBulletIntro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtBulletIntro = (android.widget.TextView) view;
    view = finder.findById(source, 2131231030);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231030' for field 'txtBulletTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtBulletTime = (android.widget.TextView) view;
  }

  /**
   * Only the field references are cleared; the widgets themselves stay in the view hierarchy.
   */
  public static void reset(com.M.UI.views.ActivityBulletItemView target) {
    target.imgActivity = null;
    target.txtBulletIntro = null;
    target.txtBulletTime = null;
  }
}
