/*
 * Resolves the navigation bar's three container frames and three menu widgets into NavigationBar's
 * fields, and wires click handling for the three menus. inject finds each id in source through the
 * Finder and throws IllegalStateException, naming the field and any handler method, when one is
 * absent; otherwise it casts the view. For the left, right and title menus it also installs an
 * anonymous OnClickListener that calls the matching package-private method on target. reset nulls
 * the six fields but leaves those listeners attached to the widgets.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class NavigationBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.NavigationBar target, Object source) {
    View view;
    // The three FrameLayouts are what disableLeftMenu, disableRightMenu, replaceLeftMenu and
    // replaceRightMenu act on, so they must be present even when a menu is hidden.
    view = finder.findById(source, R.id.nav_left_parent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231121' for field 'layoutNavLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutNavLeft = (android.widget.FrameLayout) view;

    view = finder.findById(source, R.id.nav_right_parent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231118' for field 'layoutNavRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutNavRight = (android.widget.FrameLayout) view;

    view = finder.findById(source, R.id.nav_title_parent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231124' for field 'layoutNavTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutNavTitle = (android.widget.FrameLayout) view;

    view = finder.findById(source, R.id.nav_left_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231122' for field 'menuNaviLeft' and method 'onLeftMenuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.menuNaviLeft = (android.widget.Button) view;
    // target is final so that the anonymous listener can capture it; each click forwards to
    // onLeftMenuClick, which decides whether a listener is set.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onLeftMenuClick();
        }
      });

    view = finder.findById(source, R.id.nav_right_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231119' for field 'menuNaviRight' and method 'onRightMenuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.menuNaviRight = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onRightMenuClick();
        }
      });

    // The title is cast to TextView, so the layout may declare it as any TextView subclass, Button
    // included.
    view = finder.findById(source, R.id.nav_title_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231125' for field 'menuNaviTitle' and method 'onTitleMenuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.menuNaviTitle = (android.widget.TextView) view;
    // Title clicks reach onTitleMenuClick the same way, which makes the title a third tap target.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onTitleMenuClick();
        }
      });
  }

  /**
   * Nulls the fields only; the click listeners installed by inject still refer to target.
   */
  public static void reset(com.M.UI.views.NavigationBar target) {
    target.layoutNavLeft = null;
    target.layoutNavRight = null;
    target.layoutNavTitle = null;
    target.menuNaviLeft = null;
    target.menuNaviRight = null;
    target.menuNaviTitle = null;
  }
}
