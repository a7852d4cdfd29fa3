/*
 * Stand-in for the form validations library eu.inmite.android.lib.validations (not served by any
 * registry): receives the first failed check, its field and its message.
 */
package eu.inmite.android.lib.validations.form;

import android.widget.TextView;

public interface IValidationCallback {

    void validationFailed(TextView view, String message);
}
