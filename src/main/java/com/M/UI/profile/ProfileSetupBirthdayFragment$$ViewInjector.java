/*
 * Binds the pickerDate field of a ProfileSetupBirthdayFragment by finding its DatePicker in the
 * given source, and nulls the field on reset.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupBirthdayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupBirthdayFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.picker_birthday_editor);
    // Fails fast when the layout lacks the picker, because the field is required rather than
    // optional.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231170" + "' for field 'pickerDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pickerDate = (DatePicker) view;
  }

  public static void reset(com.M.UI.profile.ProfileSetupBirthdayFragment target) {
    target.pickerDate = null;
  }
}
