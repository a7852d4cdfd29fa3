/*
 * Binds three views found by id in the source into the target activity's fields, and throws
 * IllegalStateException when any of them is missing. reset nulls the same three fields.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.M.UI.views.SegmentedRadioGroup;
import com.M.mproduct.R;

public class PointsConsumeRecordActivity$$ViewInjector {
  /**
   * Views are looked up in a fixed order. The first missing one throws, which leaves the fields
   * assigned before it set and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final PointsConsumeRecordActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewSegmented);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230854' for field 'segmentedRadioGroup' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.segmentedRadioGroup = (SegmentedRadioGroup) view;
    view = finder.findById(source, R.id.btnPointsConsume);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230855' for field 'btnPointsConsume' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnPointsConsume = (RadioButton) view;
    view = finder.findById(source, R.id.btnPointsActivity);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230856' for field 'btnPointsActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnPointsActivity = (RadioButton) view;
  }

  /**
   * Releases the view references; after this the target's listeners must not use them.
   */
  public static void reset(PointsConsumeRecordActivity target) {
    target.segmentedRadioGroup = null;
    target.btnPointsConsume = null;
    target.btnPointsActivity = null;
  }
}
