/*
 * Binds DealConfirmActivity's views. It looks up each required view by id through the finder,
 * casts it into the matching field, and attaches click listeners to the confirm and cancel buttons
 * that call onConfirm and onCancel. inject needs the layout to be present already, which is why
 * DealConfirmActivity calls it after setContentView. reset clears the view fields again.
 */
package com.M.UI.points;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class DealConfirmActivity$$ViewInjector {
    /**
     * Every lookup is checked before it is used. A layout missing any of the eight ids fails at
     * once with an IllegalStateException naming that id and its field or method, instead of
     * causing a NullPointerException later.
     */
    public static void inject(ButterKnife.Finder finder, final com.M.UI.points.DealConfirmActivity target, Object source) {
        // A single local variable is reused for every lookup, so each step reads it before the
        // next lookup overwrites it.
        View view;
        view = finder.findById(source, R.id.txt_deal_confirm_welcome);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.txt_deal_confirm_welcome + "' for field 'txtDealConfirmWelcome' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Each cast expects the layout's view to have the field's type. A view of a different type
        // throws ClassCastException here.
        target.txtDealConfirmWelcome = (TextView) view;
        view = finder.findById(source, R.id.img_deal_item_icon);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.img_deal_item_icon + "' for field 'imgDealItemIcon' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imgDealItemIcon = (ImageView) view;
        view = finder.findById(source, R.id.txt_deal_item_intro);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.txt_deal_item_intro + "' for field 'txtDealItemIntro' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.txtDealItemIntro = (TextView) view;
        view = finder.findById(source, R.id.edit_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.edit_name + "' for field 'editName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.editName = (EditText) view;
        view = finder.findById(source, R.id.edit_phone);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.edit_phone + "' for field 'editPhone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.editPhone = (EditText) view;
        view = finder.findById(source, R.id.edit_address);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.edit_address + "' for field 'editAddress' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.editAddress = (EditText) view;
        view = finder.findById(source, R.id.btn_edit_confirm);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.btn_edit_confirm + "' for method 'onConfirm' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The listener captures the final target, so a button click is routed to this activity
        // instance.
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0
            ) {
                target.onConfirm();
            }
        });
        view = finder.findById(source, R.id.btn_edit_cancel);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.btn_edit_cancel + "' for method 'onCancel' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0
            ) {
                target.onCancel();
            }
        });
    }

    /**
     * Only the six view fields are cleared. The two click listeners stay attached to their button
     * views.
     */
    public static void reset(com.M.UI.points.DealConfirmActivity target) {
        target.txtDealConfirmWelcome = null;
        target.imgDealItemIcon = null;
        target.txtDealItemIntro = null;
        target.editName = null;
        target.editPhone = null;
        target.editAddress = null;
    }
}
