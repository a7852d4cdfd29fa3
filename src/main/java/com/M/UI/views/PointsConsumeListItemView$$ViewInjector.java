/*
 * Binds the six widgets of PointsConsumeListItemView and wires the cancel button's clicks to the
 * target's onClick. inject looks up each id in source, throws IllegalStateException naming the id
 * and field if one is absent, and casts the view into its field. After the last lookup it installs
 * a click listener on the button. reset sets the six fields to null.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class PointsConsumeListItemView$$ViewInjector {
  /**
   * target is final because the anonymous listener below captures it; each click on the button
   * calls target.onClick() with no arguments, so the clicked view is not passed on.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.PointsConsumeListItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.imgConsumeGoods);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgConsumeGoods + "' for field 'imgConsumeGoods' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgConsumeGoods = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.txtGoodsTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtGoodsTitle + "' for field 'txtGoodsTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtGoodsTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtConsumeTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtConsumeTime + "' for field 'txtConsumeTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtConsumeTime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtConsumePoints);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtConsumePoints + "' for field 'txtConsumePoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtConsumePoints = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtConsumeStatus);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtConsumeStatus + "' for field 'txtConsumeStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtConsumeStatus = (android.widget.TextView) view;
    // The button lookup comes last, so a missing button throws only after the other five fields
    // are set, and no listener is installed.
    view = finder.findById(source, R.id.btnConsumeCancel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnConsumeCancel + "' for field 'btnConsumeCancel' and method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnConsumeCancel = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view and still holds
   * target, so clicks keep reaching onClick.
   */
  public static void reset(com.M.UI.views.PointsConsumeListItemView target) {
    target.imgConsumeGoods = null;
    target.txtGoodsTitle = null;
    target.txtConsumeTime = null;
    target.txtConsumePoints = null;
    target.txtConsumeStatus = null;
    target.btnConsumeCancel = null;
  }
}
