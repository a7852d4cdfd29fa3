/*
 * Connects the four message-row widgets to MsgItemView's fields and clears them. inject resolves
 * each id in source with the Finder, throws IllegalStateException at the first missing one and
 * casts the view to the field type. reset nulls the same four fields. MsgItemView's
 * initialiseLayout triggers inject through ButterKnife.inject, so list_msg_item must contain all
 * four ids.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class MsgItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.MsgItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_msg_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231063' for field 'txtMsgTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMsgTitle = (android.widget.TextView) view;

    view = finder.findById(source, R.id.txt_msg_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231064' for field 'txtMsgContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMsgContent = (android.widget.TextView) view;

    view = finder.findById(source, R.id.img_msg_new_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231061' for field 'imgMsgNewIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The layout must declare this id as an ImageView, because bindMsgItemData sets either a
    // drawable or a null bitmap on it.
    target.imgMsgNewIcon = (android.widget.ImageView) view;

    view = finder.findById(source, R.id.txt_msg_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231062' for field 'txtMsgTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMsgTime = (android.widget.TextView) view;
  }

  /**
   * Clears only the four injected fields; whatever the widgets already display is left as it is.
   */
  public static void reset(com.M.UI.views.MsgItemView target) {
    target.txtMsgTitle = null;
    target.txtMsgContent = null;
    target.imgMsgNewIcon = null;
    target.txtMsgTime = null;
  }
}
