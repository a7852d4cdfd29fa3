/*
 * Looks up the three views of BulletinDetailActivity by id in the given source, stores them in the
 * activity's fields, and makes the two buttons call the activity's show-all and take-picture
 * methods when clicked; reset later clears the fields. Each view is required, so a missing id
 * stops injection with an IllegalStateException before any later field is set.
 */
package com.M.UI.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class BulletinDetailActivity$$ViewInjector {
  /**
   * The finder decides how source is searched for ids, and the click listeners hold a reference to
   * target, so they call back into whichever activity was passed in here.
   */
  public static void inject(ButterKnife.Finder finder, final BulletinDetailActivity target, Object source) {
    View view;

    view = finder.findById(source, R.id.layout_bulletin_toolbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.layout_bulletin_toolbar + "' for field 'layoutBulletinToolbar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutBulletinToolbar = (RelativeLayout) view;

    view = finder.findById(source, R.id.btn_bulletin_show_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.btn_bulletin_show_all + "' for field 'btnBulletinShowAll' and method 'onShowAllShares' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnBulletinShowAll = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onShowAllShares();
        }
      });

    view = finder.findById(source, R.id.btn_bulletin_take_picture);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.btn_bulletin_take_picture + "' for field 'btnBulletinTakePic' and method 'onTakePicture' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnBulletinTakePic = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onTakePicture();
        }
      });
  }

  /**
   * Only the three field references are cleared; the click listeners already set on the views stay
   * attached.
   */
  public static void reset(BulletinDetailActivity target) {
    target.layoutBulletinToolbar = null;
    target.btnBulletinShowAll = null;
    target.btnBulletinTakePic = null;
  }
}
