/*
 * Binds the image and the four text views of a ShakeItemView to its fields, one findById per
 * field, and throws IllegalStateException naming the field when a view is missing. reset sets all
 * five fields back to null.
 */
package com.M.UI.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ShakeItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShakeItemView target, Object source) {
    View view;
    // Lookups run in field order: image, title, points, value, then original points. A failure
    // partway leaves the earlier fields assigned and the later ones unchanged.
    view = finder.findById(source, R.id.img_shake_goods);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231101' for field 'imgShakeGoods' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgShakeGoods = (ImageView) view;
    view = finder.findById(source, R.id.txt_shake_goods_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231102' for field 'txtShakeGoodsTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShakeGoodsTitle = (TextView) view;
    view = finder.findById(source, R.id.txt_shake_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231104' for field 'txtShakePoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShakePoints = (TextView) view;
    view = finder.findById(source, R.id.txt_shake_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231108' for field 'txtShakeValue' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShakeValue = (TextView) view;
    view = finder.findById(source, R.id.txt_shake_ori_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231106' for field 'txtShakeOriPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtShakeOriPoints = (TextView) view;
  }

  /**
   * ShakeItemView.bindShakeItemDataModel reads every one of these fields, so it cannot run after a
   * reset until the view is injected again.
   */
  public static void reset(ShakeItemView target) {
    target.imgShakeGoods = null;
    target.txtShakeGoodsTitle = null;
    target.txtShakePoints = null;
    target.txtShakeValue = null;
    target.txtShakeOriPoints = null;
  }
}
