/*
 * Looks up the icon and label views of an SNSShareOptionItemView through a ButterKnife Finder and
 * stores them in its fields, and clears them again on reset. inject only works once the item
 * layout has been inflated into the source, which SNSShareOptionItemView does before calling it.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class SNSShareOptionItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SNSShareOptionItemView target, Object source) {
    View view;
    // Lookups run in field order, so a missing label id throws after the icon field has already
    // been assigned.
    view = finder.findById(source, R.id.img_sns_share_option);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231233' for field 'imgSnsShareOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgSnsShareOption = (ImageView) view;
    view = finder.findById(source, R.id.txt_sns_share_option);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231234' for field 'txtSnsShareOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSnsShareOption = (TextView) view;
  }

  /**
   * Only the references are set to null; the child views stay in the layout.
   */
  public static void reset(SNSShareOptionItemView target) {
    target.imgSnsShareOption = null;
    target.txtSnsShareOption = null;
  }
}
