/*
 * Binds the list, the empty-state text and the progress bar from an inflated layout into
 * AbstractListFragment, and clears all three on reset; ButterKnife.inject and ButterKnife.reset on
 * that fragment reach these methods.
 */
package com.M.UI;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AbstractListFragment$$ViewInjector {
  /**
   * Every lookup is required: the first absent view throws IllegalStateException, and the fields
   * for the views after it are left unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final AbstractListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.listView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231114' for field 'pullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231115' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = (TextView) view;
    view = finder.findById(source, R.id.progressbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230925' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (ProgressBar) view;
  }

  /**
   * Nulls every bound field, so the fragment holds no views after onDestroyView.
   */
  public static void reset(AbstractListFragment target) {
    target.pullToRefreshListView = null;
    target.empty = null;
    target.progressBar = null;
  }
}
