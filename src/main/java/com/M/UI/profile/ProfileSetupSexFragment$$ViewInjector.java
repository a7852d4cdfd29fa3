/*
 * Copies the sex radio group and its male and female buttons from a ProfileSetupSexFragment layout
 * into the fragment's fields. Any of the three ids not found throws IllegalStateException, and
 * reset sets the fields back to null.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupSexFragment$$ViewInjector {
  /**
   * Binds the views in group, male, female order. The casts assume each id is a RadioGroup or a
   * RadioButton in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupSexFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.radio_group_sex_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231191' for field 'radioGroupSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioGroupSex = (RadioGroup) view;
    view = finder.findById(source, R.id.radio_sex_male);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231192' for field 'radioButtonMale' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButtonMale = (RadioButton) view;
    view = finder.findById(source, R.id.radio_sex_female);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231193' for field 'radioButtonFemale' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButtonFemale = (RadioButton) view;
  }

  /**
   * Clears the same three fields inject sets, so the fragment no longer holds the views.
   */
  public static void reset(com.M.UI.profile.ProfileSetupSexFragment target) {
    target.radioGroupSex = null;
    target.radioButtonMale = null;
    target.radioButtonFemale = null;
  }
}
