/*
 * Binds the old, new and confirm password editors of ProfileSetupPasswdFragment. inject finds each
 * view by its id in source through the ButterKnife finder, in that order. At the first missing
 * view it throws IllegalStateException naming the field, and the fields assigned before that point
 * stay set.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupPasswdFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupPasswdFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_passwd_old_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231175' for field 'txtPasswdOld' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtPasswdOld = (EditText) view;
    view = finder.findById(source, R.id.txt_passwd_new_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231176' for field 'txtPasswdNew' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtPasswdNew = (EditText) view;
    view = finder.findById(source, R.id.txt_passwd_new_confirm_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231177' for field 'txtPasswdNewConfirm' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtPasswdNewConfirm = (EditText) view;
  }

  /**
   * Sets all three fields back to null, undoing inject; inject must run again before the fields
   * are used.
   */
  public static void reset(com.M.UI.profile.ProfileSetupPasswdFragment target) {
    target.txtPasswdOld = null;
    target.txtPasswdNew = null;
    target.txtPasswdNewConfirm = null;
  }
}
