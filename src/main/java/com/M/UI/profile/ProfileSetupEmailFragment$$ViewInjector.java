/*
 * Binds the txtEmailEditor field of a ProfileSetupEmailFragment to its EditText found in the given
 * source, and nulls the field on reset.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupEmailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupEmailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_email_editor);
    // Throws instead of leaving the field null, because the binding is required.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231172" + "' for field 'txtEmailEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtEmailEditor = (EditText) view;
  }

  public static void reset(com.M.UI.profile.ProfileSetupEmailFragment target) {
    target.txtEmailEditor = null;
  }
}
