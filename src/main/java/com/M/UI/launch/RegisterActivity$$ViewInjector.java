/*
 * Binds the views of a RegisterActivity to its fields and wires its two click handlers, looking
 * each id up through the supplied finder and throwing IllegalStateException as soon as one is
 * absent. inject must run only after the layout holding these ids is attached to source, or the
 * first lookup fails. Fields are assigned as each lookup succeeds, so an exception partway through
 * leaves the earlier fields set and the later ones untouched. reset nulls the same ten fields that
 * inject stores.
 */
package com.M.UI.launch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.M.UI.views.AddressEditView;
import com.M.mproduct.R;

public class RegisterActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can call back into it; source is
   * whatever object the finder searches for each id.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_reg_nickname);
    // Each required view is null-checked before its cast; a view of the wrong class at that id
    // would instead fail with ClassCastException on the cast line.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230860' for field 'editRegNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegNickname = (EditText) view;

    view = finder.findById(source, R.id.et_reg_passwd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230862' for field 'editRegPasswd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegPasswd = (EditText) view;

    view = finder.findById(source, R.id.et_reg_passwd2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230864' for field 'editRegPasswdConfirm' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegPasswdConfirm = (EditText) view;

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

    view = finder.findById(source, R.id.et_reg_inviteno);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230872' for field 'editRegRegInviteNo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegRegInviteNo = (EditText) view;

    view = finder.findById(source, R.id.et_reg_email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230875' for field 'editRegRegEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editRegRegEmail = (EditText) view;

    view = finder.findById(source, R.id.view_address_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230873' for field 'addressEditView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast needs the layout to declare this id with the custom AddressEditView class, not a
    // plain layout.
    target.addressEditView = (AddressEditView) view;

    view = finder.findById(source, R.id.btn_retrieve_regcode);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230866' for field 'btnRetrieveRegcode' and method 'onRetrieveRegcode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnRetrieveRegcode = (Button) view;
    // The listener ignores the clicked view p0 and only delegates, so this button both fills
    // btnRetrieveRegcode and triggers onRetrieveRegcode.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onRetrieveRegcode();
      }
    });
    // The submit button is only given a listener and never stored on the target, which is why
    // reset has no field to clear for it.
    view = finder.findById(source, R.id.btn_register_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230876' for method 'onRegisterSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onRegisterSubmit();
      }
    });
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners attached to the views are left
   * in place.
   */
  public static void reset(RegisterActivity target) {
    target.editRegNickname = null;
    target.editRegPasswd = null;
    target.editRegPasswdConfirm = null;
    target.layoutRetrieveRegcode = null;
    target.editRegMobile = null;
    target.editRegRegCode = null;
    target.editRegRegInviteNo = null;
    target.editRegRegEmail = null;
    target.addressEditView = null;
    target.btnRetrieveRegcode = null;
  }
}
