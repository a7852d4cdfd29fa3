/*
 * Copies the six secret-question views of a ProfileSetupSecretFragment layout into its fields and
 * clears them again. inject looks up three Spinner/EditText pairs, one per question, through the
 * ButterKnife finder in the given source. Each view is required, so a missing id throws
 * IllegalStateException, and fields already assigned in that call stay set. reset sets all six
 * fields to null so the fragment stops holding the views.
 */
package com.M.UI.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class ProfileSetupSecretFragment$$ViewInjector {
  /**
   * Views are bound in question order, picker before answer. The casts assume the layout declares
   * each id as a Spinner or EditText; a view of another type raises ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.profile.ProfileSetupSecretFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.picker_secret_question_1_editor);
    // A null lookup means the id is not in the source's view tree, and the message names the field
    // so the layout can be checked.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231180' for field 'pickerSecrectQuestion1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pickerSecrectQuestion1 = (Spinner) view;
    view = finder.findById(source, R.id.txt_secret_question_1_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231181' for field 'txtSecrectQuestion1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSecrectQuestion1 = (EditText) view;
    view = finder.findById(source, R.id.picker_secret_question_2_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231184' for field 'pickerSecrectQuestion2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pickerSecrectQuestion2 = (Spinner) view;
    view = finder.findById(source, R.id.txt_secret_question_2_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231185' for field 'txtSecrectQuestion2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSecrectQuestion2 = (EditText) view;
    view = finder.findById(source, R.id.picker_secret_question_3_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231188' for field 'pickerSecrectQuestion3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pickerSecrectQuestion3 = (Spinner) view;
    view = finder.findById(source, R.id.txt_secret_question_3_editor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231189' for field 'txtSecrectQuestion3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtSecrectQuestion3 = (EditText) view;
  }

  /**
   * Nulls exactly the fields inject assigns and nothing else on the target.
   */
  public static void reset(com.M.UI.profile.ProfileSetupSecretFragment target) {
    target.pickerSecrectQuestion1 = null;
    target.txtSecrectQuestion1 = null;
    target.pickerSecrectQuestion2 = null;
    target.txtSecrectQuestion2 = null;
    target.pickerSecrectQuestion3 = null;
    target.txtSecrectQuestion3 = null;
  }
}
