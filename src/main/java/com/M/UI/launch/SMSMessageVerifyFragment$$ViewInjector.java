/*
 * Binds the verification fragment's fields to views found through a Butter Knife finder, and wires
 * two buttons to the fragment's click handlers. inject looks up each id in turn, casts the view to
 * the field's type and assigns it. It throws IllegalStateException as soon as one required view is
 * absent. reset later clears the same fields. The fragment reaches this class through
 * ButterKnife.inject in buildLayout, so its view fields stay null until that call.
 */
package com.M.UI.launch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.M.mproduct.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SMSMessageVerifyFragment$$ViewInjector {
  /**
   * source is whatever the finder searches; here it is the root view passed in by buildLayout.
   * target's fields are assigned in place. If a lookup fails midway, the earlier fields stay set
   * and the later ones are untouched.
   */
  public static void inject(final ButterKnife.Finder finder, final SMSMessageVerifyFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_reg_nickname);
    if (view == null) {
      // Every lookup here is required, so a null result stops injection at once instead of leaving
      // a field null for later code to hit.
      throw new IllegalStateException("Required view with id '2131230860' for field 'editRegNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares an EditText under this id; any other view class fails
    // here with ClassCastException.
    target.editRegNickname = (EditText) view;
    view = finder.findById(source, R.id.layout_nickname_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230961' for field 'layoutNicknameEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutNicknameEditor = (RelativeLayout) view;
    view = finder.findById(source, R.id.layout_passwd_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230962' for field 'layoutPasswdEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutPasswdEditor = (RelativeLayout) view;
    view = finder.findById(source, R.id.et_reg_passwd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230862' for field 'editRegPasswd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegPasswd = (EditText) view;
    view = finder.findById(source, R.id.layout_retrieve_regcode);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230865' for field 'layoutRetrieveRegcode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutRetrieveRegcode = (RelativeLayout) view;
    view = finder.findById(source, R.id.et_reg_mobile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230868' for field 'editRegMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegMobile = (EditText) view;
    view = finder.findById(source, R.id.et_reg_regcode);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230870' for field 'editRegRegCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegRegCode = (EditText) view;
    view = finder.findById(source, R.id.btn_retrieve_regcode);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230866' for field 'btnRetrieveRegcode' and method 'onRetrieveRegcode' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The retrieve button is both stored and wired, because the fragment later changes its text
    // and clickability during the SMS countdown.
    target.btnRetrieveRegcode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Clicks are forwarded to the fragment's handler; the clicked view p0 is ignored.
          target.onRetrieveRegcode();
        }
      });
    // The submit button is looked up only to attach its listener; no field keeps a reference to
    // it.
    view = finder.findById(source, R.id.btn_register_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230876' for method 'onRegisterSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onRegisterSubmit();
        }
      });
  }

  /**
   * Clears the eight fields that inject set, so the fragment stops holding those views. The click
   * listeners stay attached to the views themselves.
   */
  public static void reset(SMSMessageVerifyFragment target) {
    target.editRegNickname = null;
    target.layoutNicknameEditor = null;
    target.layoutPasswdEditor = null;
    target.editRegPasswd = null;
    target.layoutRetrieveRegcode = null;
    target.editRegMobile = null;
    target.editRegRegCode = null;
    target.btnRetrieveRegcode = null;
  }
}
