/*
 * Binds the comments button, the likes button and the share image button of a ShareBarView to its
 * fields, throwing IllegalStateException when a required id is not found; reset clears all three.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ShareBarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareBarView target, Object source) {
    View view;
    // Lookups run in field order: comments, likes, then share. A missing id stops the injection at
    // that point.
    view = finder.findById(source, R.id.btn_sharebar_comments);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231226' for field 'btnShareBarComments' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnShareBarComments = (Button) view;
    view = finder.findById(source, R.id.btn_sharebar_likes);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231225' for field 'btnShareBarLikes' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnShareBarLikes = (Button) view;
    // The share control is cast to ImageButton, while the other two are cast to Button.
    view = finder.findById(source, R.id.btn_sharebar_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231227' for field 'btnShareBarShare' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnShareBarShare = (ImageButton) view;
  }

  public static void reset(ShareBarView target) {
    target.btnShareBarComments = null;
    target.btnShareBarLikes = null;
    target.btnShareBarShare = null;
  }
}
