/*
 * Binds the seven child views that LightningDealListItemView reads to its package-private fields,
 * and clears them again. inject looks up each id in source through the supplied
 * ButterKnife.Finder, in the order the fields are declared. It throws IllegalStateException at the
 * first id that is missing and casts each result to the field's widget type. reset sets the same
 * seven fields back to null. ButterKnife.inject in the view's initialiseLayout leads here, so
 * every one of these ids must exist in list_lightningdeal_item.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class LightningDealListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.LightningDealListItemView target, Object source) {
    View view;
    // source is the item row itself. Without the null check, a missing view would only surface
    // later as a NullPointerException when bindDataModel uses the field.
    view = finder.findById(source, R.id.img_lightning_deal_item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231048' for field 'imgIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as an ImageView or a subclass of it; any other
    // widget type under the same id throws ClassCastException here.
    target.imgIcon = (android.widget.ImageView) view;

    view = finder.findById(source, R.id.lb_lightning_deal_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231050' for field 'txtDealTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtDealTitle = (android.widget.TextView) view;

    view = finder.findById(source, R.id.lb_lightning_deal_countdown);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231058' for field 'txtCountDown' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtCountDown = (android.widget.TextView) view;

    view = finder.findById(source, R.id.lb_lightning_deal_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231052' for field 'txtDealPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtDealPrice = (android.widget.TextView) view;

    view = finder.findById(source, R.id.lb_lightning_deal_old_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231056' for field 'txtDealOldPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtDealOldPrice = (android.widget.TextView) view;

    view = finder.findById(source, R.id.lb_lightning_deal_market_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231054' for field 'txtDealMarketPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtDealMarketPrice = (android.widget.TextView) view;

    view = finder.findById(source, R.id.btn_lightning_deal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231059' for field 'btnDealNow' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The button is resolved last; if an earlier lookup throws, the fields already assigned keep
    // their values and the remaining ones stay null.
    target.btnDealNow = (android.widget.Button) view;
  }

  /**
   * Nulls every field that inject set, so the row no longer refers to its child widgets; target
   * itself is not checked for null.
   */
  public static void reset(com.M.UI.views.LightningDealListItemView target) {
    target.imgIcon = null;
    target.txtDealTitle = null;
    target.txtCountDown = null;
    target.txtDealPrice = null;
    target.txtDealOldPrice = null;
    target.txtDealMarketPrice = null;
    target.btnDealNow = null;
  }
}
