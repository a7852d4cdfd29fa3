/*
 * Binds the comments toolbar of AbstractWebBrowserActivity. inject finds the view by id through
 * the finder, throws IllegalStateException if it is absent and casts it to CommentsToolbarView;
 * reset sets the field back to null.
 */
package com.M.UI;

import android.view.View;

import butterknife.ButterKnife;

import com.M.UI.views.CommentsToolbarView;
import com.M.mproduct.R;

public class AbstractWebBrowserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AbstractWebBrowserActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.view_browser_comments);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230819' for field 'commentsToolbar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commentsToolbar = (CommentsToolbarView) view;
  }

  public static void reset(AbstractWebBrowserActivity target) {
    target.commentsToolbar = null;
  }
}
