/*
 * Looks up each login-screen view by id through the finder, stores the username and password
 * fields and the remember checkbox on the LoginActivity, and attaches click listeners that forward
 * the confirm, register and forgot-password buttons to onSubmit, onRegister and onForgetPasswd.
 * Every binding is required: any id the finder cannot find aborts with IllegalStateException.
 * reset clears only the three stored fields, because the listeners belong to the views themselves.
 */
package com.M.UI.launch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class LoginActivity$$ViewInjector {
  /**
   * source is what the finder searches for views, and target receives the fields. target is final
   * because the anonymous listeners capture it and call back into it on each click.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.launch.LoginActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.edit_login_username);
    // The throw comes before the assignment, so fields bound before a missing view stay set and
    // the ones after it are never touched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edit_login_username + "' for field 'userCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userCard = (EditText) view;

    view = finder.findById(source, R.id.edit_login_passwd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edit_login_passwd + "' for field 'userPasswd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userPasswd = (EditText) view;

    view = finder.findById(source, R.id.checkbox_remember_username);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.checkbox_remember_username + "' for field 'rememberUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rememberUserName = (CheckBox) view;

    view = finder.findById(source, R.id.btn_login_confirm);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_login_confirm + "' for method 'onSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // No field is kept for the button, so this listener is the only link. It calls onSubmit on the
    // captured activity each time the button is tapped.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onSubmit();
        }
      });

    view = finder.findById(source, R.id.btn_login_register);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_login_register + "' for method 'onRegister' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onRegister();
        }
      });

    view = finder.findById(source, R.id.btn_forget_passwd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_forget_passwd + "' for method 'onForgetPasswd' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onForgetPasswd();
        }
      });
  }

  /**
   * Nulls the three view references so the activity no longer holds them. The click listeners stay
   * attached to their views.
   */
  public static void reset(com.M.UI.launch.LoginActivity target) {
    target.userCard = null;
    target.userPasswd = null;
    target.rememberUserName = null;
  }
}
