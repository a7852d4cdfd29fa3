/*
 * Binds the three text views of a CommentOriginView: inject looks each id up through the finder in
 * source, throws IllegalStateException as soon as one is absent, and casts each view found into
 * the matching field; reset sets the same fields back to null.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class CommentOriginView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.CommentOriginView target, Object source) {
    View view;
    view = finder.findById(source, R.id.txtOriCommentTime);
    // Injection stops at the first absent id; fields found before it keep their views, and later
    // ones are left untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230930" + "' for field 'txtOriCommentTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtOriCommentTime = (TextView) view;
    view = finder.findById(source, R.id.txtOriCommentNickname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230931" + "' for field 'txtOriCommentNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtOriCommentNickname = (TextView) view;
    view = finder.findById(source, R.id.txtOriComment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230932" + "' for field 'txtOriComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtOriComment = (TextView) view;
  }

  public static void reset(com.M.UI.views.CommentOriginView target) {
    target.txtOriCommentTime = null;
    target.txtOriCommentNickname = null;
    target.txtOriComment = null;
  }
}
