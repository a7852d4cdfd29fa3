/*
 * Binds the pull-to-refresh grid from an inflated layout into AbstractGridFragment and clears it
 * again on reset; ButterKnife.inject and ButterKnife.reset on that fragment reach these two
 * methods.
 */
package com.M.UI;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class AbstractGridFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AbstractGridFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.gridview);
    // A missing view throws here instead of leaving the field null for later callers.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230764' for field 'pullToRefreshGridView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshGridView = (PullToRefreshGridView) view;
  }

  public static void reset(AbstractGridFragment target) {
    target.pullToRefreshGridView = null;
  }
}
