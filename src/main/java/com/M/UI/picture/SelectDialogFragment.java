/*
 * Shows a titled list of string options in a dialog and reports the user's choice to a listener.
 * The title and items are stored in the fragment's arguments Bundle, so build rereads them
 * whenever the dialog is built. The listener is a plain field instead. show sets it directly, and
 * when it is still null, onActivityCreated falls back to the target fragment and then to the host
 * activity. Tapping an item reports that item's text and index, while the cancel button reports an
 * empty string with CANCEL_BUTTON.
 */
package com.M.UI.picture;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.M.mproduct.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * 通用，弹出选择对话框，用以显示选项
 */
public class SelectDialogFragment extends BaseDialogFragment {

    /**
     * Tag under which show adds the dialog to the activity's fragment manager.
     */
    public static String TAG = "selectdialoglist";

    private static String ARG_TITLE = "title";
    private static String ARG_ITEMS = "items";

    /**
     * The listener is not part of the arguments, so after the fragment is recreated it is null
     * until onActivityCreated fills it again.
     */
    ISelectDialogFragment mListener;

    /**
     * Index passed for a cancel. At -1 it cannot be confused with a list position, since positions
     * start at 0.
     */
    public static int CANCEL_BUTTON = -1;

    public void setmListener(ISelectDialogFragment mListener) {
        this.mListener = mListener;
    }

    public static void show(FragmentActivity activity, String title, String[] items, ISelectDialogFragment listener) {
        SelectDialogFragment dialog = new SelectDialogFragment();
        dialog.setmListener(listener);

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArray(ARG_ITEMS, items);
        dialog.setArguments(args);

        dialog.show(activity.getSupportFragmentManager(), SelectDialogFragment.TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment targetFragment = getTargetFragment();
        // The fallbacks run only when no listener was set, so a listener passed to show takes
        // precedence over both the target fragment and the activity.
        if (mListener == null) {
            if (targetFragment != null && targetFragment instanceof ISelectDialogFragment) {
                mListener = (ISelectDialogFragment) targetFragment;
            } else if (getActivity() instanceof ISelectDialogFragment) {
                mListener = (ISelectDialogFragment) getActivity();
            }

        }
    }

    @Override
    protected TypedArray getStyledAttributes() {
        return getActivity().obtainStyledAttributes(R.style.DialogStyleLight_Custom,
                R.styleable.DialogStyle);
    }

    @Override
    public Builder build(Builder builder) {
        builder.setTitle(getTitle());
        ListAdapter adapter = new ArrayAdapter<>(getActivity(),
                R.layout.select_dialog_item_list, R.id.browser_picture_dialog_list_item_text, getItems());

        builder.setItems(adapter, 0, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The position indexes the same array the adapter was built from, so
                    // getItems()[position] is the text of the tapped row.
                    mListener.onListItemSelected(getItems()[position], position);
                    dismissAllowingStateLoss();
                }
            }
        });

        // The cancel action uses the builder's positive-button slot. It dismisses the dialog
        // whether or not a listener exists.
        builder.setPositiveButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onListItemSelected("", SelectDialogFragment.CANCEL_BUTTON);
                }
                dismissAllowingStateLoss();
            }
        });
        return builder;
    }

    private String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }

    private String[] getItems() {
        return getArguments().getStringArray(ARG_ITEMS);
    }
}
