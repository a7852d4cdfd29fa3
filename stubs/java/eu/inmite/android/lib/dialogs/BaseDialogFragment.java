/*
 * Stand-in for the styled dialogs library eu.inmite.android.lib.dialogs (not served by any
 * registry): a support-v4 DialogFragment whose content a subclass describes in build(Builder) and
 * which is then built from plain views: title (android.R.id.title), message
 * (android.R.id.message), a custom view, a list (android.R.id.list) and the negative
 * (android.R.id.button2) and positive (android.R.id.button1) buttons.
 */
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Subclasses describe the dialog in build; onCreateView hands them a fresh Builder and returns the
 * view that Builder.create assembles, while onCreateDialog supplies a plain Dialog without a
 * window title to hold it. create stacks, top to bottom and each only when given, the title,
 * message, custom view, list and a button row, with the negative button before the positive one
 * and the two sharing the row's width equally. The real library styles its dialogs from its own
 * theme attributes; this stub ignores the array from getStyledAttributes and uses the activity's
 * default dialog theme, a white background and fixed text sizes and colors.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The title is one of the built views, not the window's.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TypedArray styledAttributes = getStyledAttributes();
        if (styledAttributes != null) {
            // The array is laid out by the app's own styleable, which this library cannot name;
            // the dialog keeps the plain look.
            styledAttributes.recycle();
        }
        return build(new Builder(inflater.getContext())).create();
    }

    /**
     * Style of the dialog, for subclasses that have one; none by default.
     */
    protected TypedArray getStyledAttributes() {
        return null;
    }

    protected abstract Builder build(Builder initialBuilder);

    /**
     * Closes the dialog even after the host saved its state.
     */
    public void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // DialogFragment hears the dismiss and removes itself, allowing state loss.
            dialog.dismiss();
        } else if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        private ListAdapter mListAdapter;
        private int mListCheckedItemIdx = -1;
        private AdapterView.OnItemClickListener mOnItemClickListener;
        private CharSequence mPositiveButtonText;
        private View.OnClickListener mPositiveButtonListener;
        private CharSequence mNegativeButtonText;
        private View.OnClickListener mNegativeButtonListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setItems(ListAdapter listAdapter, int checkedItemIdx, AdapterView.OnItemClickListener listener) {
            mListAdapter = listAdapter;
            mListCheckedItemIdx = checkedItemIdx;
            mOnItemClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public View create() {
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            int padding = dp(16);

            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setId(android.R.id.title);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                title.setTextColor(Color.BLACK);
                title.setPadding(padding, padding, padding, padding / 2);
                content.addView(title, matchWidth());
            }

            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setId(android.R.id.message);
                message.setText(mMessage);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                message.setTextColor(Color.DKGRAY);
                message.setPadding(padding, padding / 2, padding, padding / 2);
                content.addView(message, matchWidth());
            }

            if (mView != null) {
                content.addView(mView, matchWidth());
            }

            if (mListAdapter != null) {
                ListView list = new ListView(mContext);
                list.setId(android.R.id.list);
                list.setAdapter(mListAdapter);
                list.setOnItemClickListener(mOnItemClickListener);
                if (mListCheckedItemIdx >= 0) {
                    list.setSelection(mListCheckedItemIdx);
                }
                content.addView(list, matchWidth());
            }

            if (mNegativeButtonText != null || mPositiveButtonText != null) {
                LinearLayout buttons = new LinearLayout(mContext);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                buttons.setGravity(Gravity.END);
                buttons.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
                if (mNegativeButtonText != null) {
                    buttons.addView(button(android.R.id.button2, mNegativeButtonText, mNegativeButtonListener),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                }
                if (mPositiveButtonText != null) {
                    buttons.addView(button(android.R.id.button1, mPositiveButtonText, mPositiveButtonListener),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                }
                content.addView(buttons, matchWidth());
            }
            return content;
        }

        private Button button(int id, CharSequence text, View.OnClickListener listener) {
            Button button = new Button(mContext);
            button.setId(id);
            button.setText(text);
            button.setOnClickListener(listener);
            return button;
        }

        private LinearLayout.LayoutParams matchWidth() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }
    }
}
