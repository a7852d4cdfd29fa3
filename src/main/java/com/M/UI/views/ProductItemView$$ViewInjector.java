/*
 * Fills a product grid cell's five widget fields from the views found under source, and empties
 * them again in reset. Each id is looked up through the finder in a fixed order. The first missing
 * one raises IllegalStateException with the id and field name, and the fields after it stay
 * unassigned.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProductItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.imgProductIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgProductIcon + "' for field 'imgProductIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of the wrong class under this id fails with ClassCastException at the cast.
    target.imgProductIcon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.txtProductName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtProductName + "' for field 'txtProductName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtProductName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtProductPrice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtProductPrice + "' for field 'txtProductPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtProductPrice = (android.widget.TextView) view;
    // The degree and volume fields take the views whose ids end in Value, so the field name and
    // the id differ in these two lookups.
    view = finder.findById(source, R.id.txtProductDegreeValue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtProductDegreeValue + "' for field 'txtProductDegree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtProductDegree = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtProductVolumeValue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtProductVolumeValue + "' for field 'txtProductVolume' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtProductVolume = (android.widget.TextView) view;
  }

  /**
   * reset leaves all five fields null, and ProductItemView's setters check for null and then do
   * nothing.
   */
  public static void reset(ProductItemView target) {
    target.imgProductIcon = null;
    target.txtProductName = null;
    target.txtProductPrice = null;
    target.txtProductDegree = null;
    target.txtProductVolume = null;
  }
}
