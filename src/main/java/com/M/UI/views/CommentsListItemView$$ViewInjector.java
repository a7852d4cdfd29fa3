/*
 * Wires a CommentsListItemView to its children: inject finds the avatar header, original-comment
 * block, comment text and reply button by id, throws IllegalStateException when any is missing,
 * casts each to its field type, and attaches a click listener to the reply button. reset clears
 * the four fields.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class CommentsListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.CommentsListItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewAvatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231033" + "' for field 'viewAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // These casts require the layout to use the custom CommentsAvatarView and CommentOriginView
    // classes at these two ids.
    target.viewAvatar = (com.M.UI.views.CommentsAvatarView) view;
    view = finder.findById(source, R.id.viewCommentsOrigin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231034" + "' for field 'viewCommentsOrigin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewCommentsOrigin = (com.M.UI.views.CommentOriginView) view;
    view = finder.findById(source, R.id.viewComments);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231035" + "' for field 'viewComments' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewComments = (TextView) view;
    view = finder.findById(source, R.id.btn_add_reply);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231032" + "' for field 'btnAddReply' and method 'onAddReply' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnAddReply = (ImageButton) view;
    // Clicks go to target.onAddReply, which holds the listener and row position, so the button
    // needs no other handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onAddReply();
        }
      });
  }

  public static void reset(com.M.UI.views.CommentsListItemView target) {
    target.viewAvatar = null;
    target.viewCommentsOrigin = null;
    target.viewComments = null;
    target.btnAddReply = null;
  }
}
