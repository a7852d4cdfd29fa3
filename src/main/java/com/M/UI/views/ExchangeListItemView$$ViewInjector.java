/*
 * Binds the six child views of an ExchangeListItemView (icon, title, current price, old price,
 * expiry time and count) by looking each id up through the finder, throwing IllegalStateException
 * for the first one that is missing and casting the rest into the view's fields. reset returns all
 * six fields to null.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ExchangeListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.ExchangeListItemView target, Object source) {
    View view;
    // Lookups run in a fixed order (icon, title, price, old price, expiry, count), which decides
    // which missing id is reported when several are absent.
    view = finder.findById(source, R.id.img_exchange_item_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231036" + "' for field 'imgIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Only the icon is cast to ImageView; the other five views must be TextViews.
    target.imgIcon = (ImageView) view;
    view = finder.findById(source, R.id.lb_exchange_item_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231037" + "' for field 'txtExchangeTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtExchangeTitle = (TextView) view;
    view = finder.findById(source, R.id.lb_exchange_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231039" + "' for field 'txtExchangePrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtExchangePrice = (TextView) view;
    view = finder.findById(source, R.id.lb_exchange_old_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231041" + "' for field 'txtExchangeOldPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtExchangeOldPrice = (TextView) view;
    // The expiry and count fields use ids from the lb_fans_ext group rather than lb_exchange ones,
    // so list_exchange_item has to define those ids.
    view = finder.findById(source, R.id.lb_fans_ext_expire);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231046" + "' for field 'txtExchangeExpireTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtExchangeExpireTime = (TextView) view;
    view = finder.findById(source, R.id.lb_fans_ext_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231044" + "' for field 'txtExchangeNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtExchangeNum = (TextView) view;
  }

  public static void reset(com.M.UI.views.ExchangeListItemView target) {
    target.imgIcon = null;
    target.txtExchangeTitle = null;
    target.txtExchangePrice = null;
    target.txtExchangeOldPrice = null;
    target.txtExchangeExpireTime = null;
    target.txtExchangeNum = null;
  }
}
