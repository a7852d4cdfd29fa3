/*
 * Looks up the avatar image, nickname and share-time views of a CommentsAvatarView through the
 * finder and stores them in its fields, throwing IllegalStateException as soon as one id cannot be
 * found; reset nulls all three fields.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.library.RoundedImageView;
import com.M.mproduct.R;

public class CommentsAvatarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.CommentsAvatarView target, Object source) {
    View view;
    view = finder.findById(source, R.id.avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230927" + "' for field 'imgAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the view at this id to be a RoundedImageView, otherwise a
    // ClassCastException is thrown.
    target.imgAvatar = (RoundedImageView) view;
    view = finder.findById(source, R.id.nickname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230928" + "' for field 'txtNickName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtNickName = (TextView) view;
    view = finder.findById(source, R.id.sharetime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230929" + "' for field 'txtShareTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShareTime = (TextView) view;
  }

  public static void reset(com.M.UI.views.CommentsAvatarView target) {
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtShareTime = null;
  }
}
