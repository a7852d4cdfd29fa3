/*
 * Binds the label and value text views of a setup list row into a ProfileSetupListItemView, and
 * clears them in reset. The label is looked up first. If either id is missing under source, inject
 * throws IllegalStateException naming the id and field.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileSetupListItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_setup_item_label);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_setup_item_label + "' for field 'txtSetupItemLabel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSetupItemLabel = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_setup_item_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_setup_item_value + "' for field 'txtSetupItemValue' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view that is not a TextView under this id fails at the cast with ClassCastException.
    target.txtSetupItemValue = (android.widget.TextView) view;
  }

  public static void reset(ProfileSetupListItemView target) {
    target.txtSetupItemLabel = null;
    target.txtSetupItemValue = null;
  }
}
