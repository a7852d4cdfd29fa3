/*
 * Shows one entry of a profile list as a single line of title text. It inflates its layout into
 * itself on construction and binds the title view.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;

public class ProfileMoreItemView extends LinearLayout {
    @InjectView(R.id.txt_more_title)
    TextView txtMoreTitle;

    public ProfileMoreItemView(Context context)
    {
        this(context, null);
    }

    public ProfileMoreItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProfileMoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.list_profile_more_item, this, true);
        ButterKnife.inject(this, v);
    }

    /**
     * The title is parsed as HTML, so formatting tags in the string are rendered as styled text
     * rather than shown literally. Nothing is set while the field is null.
     */
    public void setTitle(String title)
    {
        if(txtMoreTitle != null)
        {
            txtMoreTitle.setText(Html.fromHtml(title));
        }
    }
}
