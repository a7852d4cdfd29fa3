/*
 * Stand-in for the styled dialogs library eu.inmite.android.lib.dialogs (not served by any
 * registry): a dialog with a spinning progress bar, a title and a message. Cancelling it (back
 * key) calls onCancelled(requestCode) on the listener given to setDialogCancelListener, or else on
 * the target fragment or the activity when it is an ISimpleDialogCancelListener.
 */
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

public class ProgressDialogFragment extends BaseDialogFragment {

    private static final String TAG = "progress_dialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_REQUEST_CODE = "request_code";

    private ISimpleDialogCancelListener mDialogCancelListener;

    /**
     * This stub ignores the context argument, while the library's builder keeps it to look up
     * string resources.
     */
    public static ProgressDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ProgressDialogBuilder(fragmentManager);
    }

    public void setDialogCancelListener(ISimpleDialogCancelListener listener) {
        mDialogCancelListener = listener;
    }

    @Override
    protected Builder build(Builder builder) {
        Bundle args = getArguments();
        builder.setTitle(args.getCharSequence(ARG_TITLE));
        builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        builder.setView(progressBar);
        return builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ISimpleDialogCancelListener listener = getCancelListener();
        if (listener != null) {
            listener.onCancelled(getRequestCode());
        }
    }

    private int getRequestCode() {
        if (getTargetFragment() != null) {
            return getTargetRequestCode();
        }
        return getArguments().getInt(ARG_REQUEST_CODE);
    }

    private ISimpleDialogCancelListener getCancelListener() {
        if (mDialogCancelListener != null) {
            return mDialogCancelListener;
        }
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            if (targetFragment instanceof ISimpleDialogCancelListener) {
                return (ISimpleDialogCancelListener) targetFragment;
            }
        } else if (getActivity() instanceof ISimpleDialogCancelListener) {
            return (ISimpleDialogCancelListener) getActivity();
        }
        return null;
    }

    public static class ProgressDialogBuilder {

        private final FragmentManager mFragmentManager;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private Fragment mTargetFragment;
        private int mRequestCode;

        ProgressDialogBuilder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public ProgressDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public ProgressDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public ProgressDialogBuilder setTargetFragment(Fragment fragment, int requestCode) {
            mTargetFragment = fragment;
            mRequestCode = requestCode;
            return this;
        }

        public ProgressDialogBuilder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        /**
         * Adds the dialog to the fragment manager and returns it.
         */
        public DialogFragment show() {
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequence(ARG_MESSAGE, mMessage);
            args.putInt(ARG_REQUEST_CODE, mRequestCode);
            fragment.setArguments(args);
            if (mTargetFragment != null) {
                fragment.setTargetFragment(mTargetFragment, mRequestCode);
            }
            fragment.show(mFragmentManager, TAG);
            return fragment;
        }
    }
}
