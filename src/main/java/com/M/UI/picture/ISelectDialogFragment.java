package com.M.UI.picture;

/**
 * Callback for a selection dialog, giving the picked value and its position.
 */
public interface ISelectDialogFragment {
    public void onListItemSelected(String value, int position);
}
