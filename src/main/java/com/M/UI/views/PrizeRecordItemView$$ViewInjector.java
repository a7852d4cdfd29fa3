/*
 * Binds the four child views of a prize-record row into the target's package-visible fields, and
 * clears them again. inject looks up each id under source through the finder. At the first id that
 * is absent it throws IllegalStateException naming the id and the field; otherwise it casts the
 * view and stores it. reset sets the same four fields back to null.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class PrizeRecordItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PrizeRecordItemView target, Object source) {
    View view;
    // Lookups run in field order, so if a later id is missing, the fields assigned before it stay
    // set when the exception propagates.
    view = finder.findById(source, R.id.img_prize_record_item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.img_prize_record_item + "' for field 'imgIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked, so a view of another class under this id raises ClassCastException
    // here.
    target.imgIcon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.txt_prizerecord_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_prizerecord_title + "' for field 'txtPrizeRecordTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtPrizeRecordTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_prizerecord_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_prizerecord_desc + "' for field 'txtPrizeRecordDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtPrizeRecordDesc = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_prizerecord_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_prizerecord_time + "' for field 'txtPrizeRecordTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtPrizeRecordTime = (android.widget.TextView) view;
  }

  public static void reset(PrizeRecordItemView target) {
    target.imgIcon = null;
    target.txtPrizeRecordTitle = null;
    target.txtPrizeRecordDesc = null;
    target.txtPrizeRecordTime = null;
  }
}
