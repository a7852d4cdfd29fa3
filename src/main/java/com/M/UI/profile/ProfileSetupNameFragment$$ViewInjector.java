/*
 * Binds the name editor of ProfileSetupNameFragment. inject looks up the txt_name_editor view in
 * source through the ButterKnife finder and assigns it to txtNameEditor, throwing
 * IllegalStateException when the layout lacks that view. reset sets the field back to null.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupNameFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupNameFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_name_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231174' for field 'txtNameEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtNameEditor = (EditText) view;
  }

  public static void reset(com.M.UI.profile.ProfileSetupNameFragment target) {
    target.txtNameEditor = null;
  }
}
