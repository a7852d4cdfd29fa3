/*
 * Stand-in for the styled dialogs library eu.inmite.android.lib.dialogs (not served by any
 * registry): a dialog with the title and message found in its arguments and a button that closes
 * it; subclasses describe their own content in build(Builder).
 */
package eu.inmite.android.lib.dialogs;

import android.os.Bundle;
import android.view.View;

public class SimpleDialogFragment extends BaseDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @Override
    protected Builder build(Builder builder) {
        Bundle args = getArguments();
        if (args != null) {
            builder.setTitle(args.getCharSequence(ARG_TITLE));
            builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        }
        // Always added here; the library adds only builder-set buttons.
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return builder;
    }
}
