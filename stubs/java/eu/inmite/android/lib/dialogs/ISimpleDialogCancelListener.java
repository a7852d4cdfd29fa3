/*
 * Stand-in for the styled dialogs library eu.inmite.android.lib.dialogs (not served by any
 * registry): told when a dialog is cancelled, with the dialog's request code.
 */
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogCancelListener {

    public void onCancelled(int requestCode);
}
