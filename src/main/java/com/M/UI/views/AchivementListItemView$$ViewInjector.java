/*
 * Binds the three widgets of an AchivementListItemView by looking each one up in the source by a
 * fixed resource id, casting it and storing it in the target's field, and reset sets the same
 * fields back to null. The lookups only succeed once the item layout has been inflated into the
 * source, which is why the view calls inject right after inflating.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class AchivementListItemView$$ViewInjector {
  /**
   * Any id for which finder returns null throws IllegalStateException at that point, so fields
   * assigned before it stay set and the rest stay untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.AchivementListItemView target, Object source) {
    View view;
    view = finder.findById(source, 2131231025);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231025' for field 'imgAchivementSeries' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgAchivementSeries = (android.widget.ImageView) view;
    view = finder.findById(source, 2131231028);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231028' for field 'txtAchievementSeries' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtAchievementSeries = (android.widget.TextView) view;
    view = finder.findById(source, 2131231027);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231027' for field 'txtAchievementUnits' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtAchievementUnits = (android.widget.TextView) view;
  }

  public static void reset(com.M.UI.views.AchivementListItemView target) {
    target.imgAchivementSeries = null;
    target.txtAchievementSeries = null;
    target.txtAchievementUnits = null;
  }
}
