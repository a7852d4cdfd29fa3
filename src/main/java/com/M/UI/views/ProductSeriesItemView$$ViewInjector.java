/*
 * Binds the icon, title and intro views of a product series cell into a ProductSeriesItemView, and
 * clears them again in reset. inject searches source through the finder for each id in turn. It
 * throws IllegalStateException, naming the id and field, at the first one that is absent.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProductSeriesItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductSeriesItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.imgSeriesIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgSeriesIcon + "' for field 'imgProductSeriesIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view is cast without a check, so another widget type under this id raises
    // ClassCastException.
    target.imgProductSeriesIcon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.txtSeriesTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtSeriesTitle + "' for field 'txtProductSeriesTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtProductSeriesTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtSeriesIntro);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtSeriesIntro + "' for field 'txtProductSeriesIntro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtProductSeriesIntro = (android.widget.TextView) view;
  }

  public static void reset(ProductSeriesItemView target) {
    target.imgProductSeriesIcon = null;
    target.txtProductSeriesTitle = null;
    target.txtProductSeriesIntro = null;
  }
}
