/*
 * Binds the two views AbstractLocalListFragment needs from a view tree. inject looks up each id
 * through the finder, throws IllegalStateException if a view is absent, and casts it into the
 * matching field. reset sets both fields back to null.
 */
package com.M.UI;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AbstractLocalListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AbstractLocalListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.listView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231114' for field 'pullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as a PullToRefreshListView; any other view type
    // throws ClassCastException here.
    target.pullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231115' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = (TextView) view;
  }

  public static void reset(AbstractLocalListFragment target) {
    target.pullToRefreshListView = null;
    target.empty = null;
  }
}
