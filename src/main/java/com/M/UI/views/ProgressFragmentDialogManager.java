/*
 * Shows a progress dialog as soon as it is constructed, using the activity's support fragment
 * manager, and keeps the returned fragment in dialogFragment. The title, message and request code
 * are all passed to the builder.
 */
package com.M.UI.views;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class ProgressFragmentDialogManager {
    private DialogFragment dialogFragment;

    public ProgressFragmentDialogManager(FragmentActivity parentActivity, String title, String message,
                                         int requestCode)
    {
        dialogFragment = ProgressDialogFragment.createBuilder(parentActivity, parentActivity.getSupportFragmentManager())
                .setTitle(title).setMessage(message).setRequestCode(requestCode).show();
    }

}
