/*
 * Shows one setup entry as a label and a value. It inflates its layout into itself on
 * construction, so both text views are bound before any setter can run.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;

public class ProfileSetupListItemView extends LinearLayout {
    @InjectView(R.id.txt_setup_item_label)
    TextView txtSetupItemLabel;
    @InjectView(R.id.txt_setup_item_value)
    TextView txtSetupItemValue;

    /**
     * These setters do not check for null and rely on the fields bound in the constructor, so
     * after ProfileSetupListItemView$$ViewInjector.reset a call throws NullPointerException.
     */
    public void setSetupItemLabel(String setupItemLabel)
    {
        txtSetupItemLabel.setText(setupItemLabel);
    }

    public void setSetupItemValue(String setupItemValue)
    {
        txtSetupItemValue.setText(setupItemValue);
    }

    public ProfileSetupListItemView(Context context)
    {
        this(context, null);
    }

    public ProfileSetupListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProfileSetupListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate attaches the layout under this view and returns this view, which is then
        // searched for both ids.
        View v = li.inflate(R.layout.list_profilesetup_item, this, true);
        ButterKnife.inject(this, v);
    }
}
