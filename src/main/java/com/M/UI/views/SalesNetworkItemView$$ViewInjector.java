/*
 * Binds the shop name and address labels and the row container of a SalesNetworkItemView to its
 * fields, throwing IllegalStateException when an id is missing; reset nulls all three fields.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class SalesNetworkItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesNetworkItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_sales_shop_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231099' for field 'txtSalesShopName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSalesShopName = (TextView) view;
    // The id is txt_salse_shop_address, and it fills the txtSalesShopAddress field.
    view = finder.findById(source, R.id.txt_salse_shop_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231100' for field 'txtSalesShopAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSalesShopAddress = (TextView) view;
    // The container is looked up last; SalesNetworkItemView changes its background to show the
    // selected state.
    view = finder.findById(source, R.id.layout_sales_shop);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231098' for field 'layoutSalesShop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutSalesShop = (LinearLayout) view;
  }

  /**
   * After reset, setItemSelected and bindStoreDataModel would hit null fields, so the view must be
   * injected again before either is used.
   */
  public static void reset(SalesNetworkItemView target) {
    target.txtSalesShopName = null;
    target.txtSalesShopAddress = null;
    target.layoutSalesShop = null;
  }
}
