/*
 * Connects MServiceFragment to its layout. inject looks up seven views by numeric id in a source
 * through the ButterKnife finder, stores each as an ImageButton field of the target, and gives it
 * a click listener that forwards to the matching handler on the target. reset later nulls those
 * same seven fields. inject must run before the fields or handlers are used, and reset after the
 * views are gone.
 */
package com.M.UI.main;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class MServiceFragment$$ViewInjector {
  /**
   * Each lookup follows the same steps: find, fail fast if missing, cast into the field, then
   * attach the listener. The first missing id stops the method, so fields bound earlier stay set
   * and later ones stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final MServiceFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131231204);
    if (view == null) {
      // A null lookup is fatal here rather than skipped, and the message names the field and
      // handler so the broken binding can be traced.
      throw new IllegalStateException("Required view with id '2131231204' for field 'btnCuture' and method 'onClickCulture' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view found under this id is not an ImageButton.
    target.btnCuture = (ImageButton) view;
    // target is final so each anonymous listener can capture it. The clicked view argument is
    // ignored, and only the target's handler is called.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickCulture();
        }
      });
    view = finder.findById(source, 2131231205);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231205' for field 'btnProduct' and method 'onClickProduct' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnProduct = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickProduct();
        }
      });
    view = finder.findById(source, 2131231207);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231207' for field 'btnMember' and method 'onClickMember' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnMember = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickMember();
        }
      });
    view = finder.findById(source, 2131231208);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231208' for field 'btnScan' and method 'onClickScan' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnScan = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickScan();
        }
      });
    view = finder.findById(source, 2131231206);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231206' for field 'btnNews' and method 'onClickNews' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnNews = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickNews();
        }
      });
    view = finder.findById(source, 2131231209);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231209' for field 'btnDealer' and method 'onClickDealer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnDealer = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickDealer();
        }
      });
    view = finder.findById(source, 2131231210);
    if (view == null) {
      // The field btnQA is paired with the handler onClickOA, matching the names declared on the
      // fragment.
      throw new IllegalStateException("Required view with id '2131231210' for field 'btnQA' and method 'onClickOA' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnQA = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickOA();
        }
      });
  }

  /**
   * Clears only the fields. The click listeners attached by inject stay on the views themselves.
   */
  public static void reset(MServiceFragment target) {
    target.btnCuture = null;
    target.btnProduct = null;
    target.btnMember = null;
    target.btnScan = null;
    target.btnNews = null;
    target.btnDealer = null;
    target.btnQA = null;
  }
}
