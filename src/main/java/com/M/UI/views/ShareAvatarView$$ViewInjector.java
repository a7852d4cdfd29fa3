/*
 * Binds the rounded avatar image, the nickname and the share time views of a ShareAvatarView to
 * its fields, or throws IllegalStateException when any of the three ids is missing. reset clears
 * the three references.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.library.RoundedImageView;
import com.M.mproduct.R;

public class ShareAvatarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareAvatarView target, Object source) {
    View view;
    // The avatar view is cast to the library RoundedImageView, so the avatar id in the layout must
    // refer to that type.
    view = finder.findById(source, R.id.avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230927' for field 'imgAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgAvatar = (RoundedImageView) view;
    view = finder.findById(source, R.id.nickname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230928' for field 'txtNickName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtNickName = (TextView) view;
    view = finder.findById(source, R.id.sharetime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230929' for field 'txtShareTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShareTime = (TextView) view;
  }

  /**
   * After reset, the null checks in ShareAvatarView's setters turn their calls into no-ops.
   */
  public static void reset(ShareAvatarView target) {
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtShareTime = null;
  }
}
