/*
 * Binds the tips label and the option grid of an SNSShareOptionsView to its fields, or throws when
 * either id is absent; reset drops both references.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class SNSShareOptionsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SNSShareOptionsView target, Object source) {
    View view;
    // The lb_sns_share_tips id fills the txtSnsShareTips field, so the id and field names differ
    // here.
    view = finder.findById(source, R.id.lb_sns_share_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231235' for field 'txtSnsShareTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSnsShareTips = (TextView) view;
    // The grid must be found before SNSShareOptionsView attaches its click listener and adapter to
    // it.
    view = finder.findById(source, R.id.grid_sns_share_options);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231236' for field 'gridSnsShareOptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gridSnsShareOptions = (GridView) view;
  }

  public static void reset(SNSShareOptionsView target) {
    target.txtSnsShareTips = null;
    target.gridSnsShareOptions = null;
  }
}
