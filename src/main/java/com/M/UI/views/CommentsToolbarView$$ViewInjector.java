/*
 * Finds the share ImageButton and the comments Button of a CommentsToolbarView by id, assigns them
 * to its fields and throws IllegalStateException if either is missing; reset sets both fields back
 * to null.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class CommentsToolbarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.CommentsToolbarView target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_commentsbar_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230933" + "' for field 'btnShare' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The share control must be an ImageButton and the comments control a plain Button, matching
    // the casts here and below.
    target.btnShare = (ImageButton) view;
    view = finder.findById(source, R.id.btn_commentsbar_comments);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230934" + "' for field 'btnComments' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnComments = (Button) view;
  }

  public static void reset(com.M.UI.views.CommentsToolbarView target) {
    target.btnShare = null;
    target.btnComments = null;
  }
}
