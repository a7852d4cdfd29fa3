/*
 * Shows a fixed FAQ entry row. Each constructor inflates the layout into the view and does nothing
 * else, so the class has no fields, binding or data methods.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.M.mproduct.R;

public class QAListFAQItemView extends LinearLayout {
    public QAListFAQItemView(Context context)
    {
        this(context, null);
    }

    public QAListFAQItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public QAListFAQItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The return value is not kept because no child view is read or changed afterwards.
        // attachToRoot true adds the layout as a child of this view.
        li.inflate(R.layout.list_qa_faq_item, this, true);
    }
}
