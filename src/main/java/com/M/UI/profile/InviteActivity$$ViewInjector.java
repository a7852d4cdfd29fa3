/*
 * Binds InviteActivity's four annotated view fields by looking up each id in the given source
 * through the ButterKnife finder, and clears them again in reset. Every lookup is required. A
 * missing view stops injection with an IllegalStateException naming the field, and the fields
 * after it stay unassigned.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.UI.views.SNSShareOptionsView;
import com.M.mproduct.R;

public class InviteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.InviteActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.view_sns_share_options);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230882' for field 'shareOptionsView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Direct assignment works because the target fields are not private and this class is in the
    // same package.
    target.shareOptionsView = (com.M.UI.views.SNSShareOptionsView) view;
    view = finder.findById(source, R.id.txt_top_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230883' for field 'txtTopTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtTopTips = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_bottom_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230885' for field 'txtBottomTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtBottomTips = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_share_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230884' for field 'txtShareCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShareCode = (android.widget.TextView) view;
  }

  public static void reset(com.M.UI.profile.InviteActivity target) {
    // Dropping the references lets the views be released; the fields stay null until the next
    // inject.
    target.shareOptionsView = null;
    target.txtTopTips = null;
    target.txtBottomTips = null;
    target.txtShareCode = null;
  }
}
