/*
 * Wires the eight widgets of an AddressEditView: the detail EditText, the province, city and zone
 * spinners, and the four RelativeLayout rows that hold them. inject looks each one up in the
 * source by its fixed resource id, casts it to the field's type and assigns it. reset sets every
 * one of those fields back to null. AddressEditView calls inject right after inflating its layout,
 * so all eight ids must exist in that layout.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class AddressEditView$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first null, which throws IllegalStateException
   * naming the missing field. Fields assigned before that point stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.AddressEditView target, Object source) {
    View view;
    view = finder.findById(source, 2131230911);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230911' for field 'txtAddressEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast must match the widget type in the layout, and a mismatch raises ClassCastException
    // here rather than at first use.
    target.txtAddressEditor = (android.widget.EditText) view;
    view = finder.findById(source, 2131230902);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230902' for field 'spinnerProvinceEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerProvinceEditor = (android.widget.Spinner) view;
    view = finder.findById(source, 2131230905);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230905' for field 'spinnerCityEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerCityEditor = (android.widget.Spinner) view;
    view = finder.findById(source, 2131230908);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230908' for field 'spinnerZoneEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerZoneEditor = (android.widget.Spinner) view;
    view = finder.findById(source, 2131230900);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230900' for field 'layoutProviceEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutProviceEditor = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131230903);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230903' for field 'layoutCityEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutCityEditor = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131230906);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230906' for field 'layoutZoneEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutZoneEditor = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131230909);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230909' for field 'layoutAddressDetailEditor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutAddressDetailEditor = (android.widget.RelativeLayout) view;
  }

  /**
   * After reset, the AddressEditView getters return null until inject runs again.
   */
  public static void reset(com.M.UI.views.AddressEditView target) {
    target.txtAddressEditor = null;
    target.spinnerProvinceEditor = null;
    target.spinnerCityEditor = null;
    target.spinnerZoneEditor = null;
    target.layoutProviceEditor = null;
    target.layoutCityEditor = null;
    target.layoutZoneEditor = null;
    target.layoutAddressDetailEditor = null;
  }
}
