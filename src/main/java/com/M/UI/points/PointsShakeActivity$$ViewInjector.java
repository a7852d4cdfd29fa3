/*
 * Binds four views of PointsShakeActivity's layout to its fields and later clears them. inject
 * looks up each id through the Finder in source. A missing view raises IllegalStateException
 * naming the field; a found view is cast to that field's type. reset nulls the same fields so the
 * activity no longer holds the views.
 */
package com.M.UI.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import it.sephiroth.android.library.widget.HListView;

public class PointsShakeActivity$$ViewInjector {
  /**
   * Views are bound in a fixed order: intro text, horizontal list, shake icon, then the
   * pull-to-refresh scroll view.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.points.PointsShakeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_intro);
    // Every view is required: the first missing one stops injection, and the fields after it keep
    // their earlier values.
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230878' for field 'txtIntro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtIntro = (TextView) view;
    view = finder.findById(source, R.id.view_horizontal_list);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230879' for field 'horizontalListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.horizontalListView = (HListView) view;
    view = finder.findById(source, R.id.img_shake_icon);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230880' for field 'imgShakeIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgShakeIcon = (ImageView) view;
    view = finder.findById(source, R.id.scrollview_shake);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230877' for field 'pullRefreshScrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullRefreshScrollView = (PullToRefreshScrollView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so any field added to inject must also be nulled
   * here.
   */
  public static void reset(com.M.UI.points.PointsShakeActivity target) {
    target.txtIntro = null;
    target.horizontalListView = null;
    target.imgShakeIcon = null;
    target.pullRefreshScrollView = null;
  }
}
