/*
 * Binds the addressEditView field of a ProfileSetupAddressFragment by looking up its view id in
 * the given source, and clears the field again on reset.
 */
package com.M.UI.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.M.UI.views.AddressEditView;
import com.M.mproduct.R;

public class ProfileSetupAddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupAddressFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.view_address_edit);
    // A missing view is a hard error rather than a null field, because the field is not marked
    // optional.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230873" + "' for field 'addressEditView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressEditView = (AddressEditView) view;
  }

  public static void reset(com.M.UI.profile.ProfileSetupAddressFragment target) {
    target.addressEditView = null;
  }
}
