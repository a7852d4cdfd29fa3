/*
 * Stand-in for the form validations library eu.inmite.android.lib.validations (not served by any
 * registry): shows a failed check's message as the field's error popup and moves the focus there.
 */
package eu.inmite.android.lib.validations.form.callback;

import android.content.Context;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.IValidationCallback;

public class SimpleErrorPopupCallback implements IValidationCallback {

    /**
     * The message arrives already resolved, so the context is not needed here.
     */
    public SimpleErrorPopupCallback(Context context) {
    }

    @Override
    public void validationFailed(TextView view, String message) {
        view.requestFocus();
        view.setError(message);
    }
}
