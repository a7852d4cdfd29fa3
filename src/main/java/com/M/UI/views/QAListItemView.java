/*
 * Shows one question as its sender name, title and content. Construction inflates the row layout
 * into the view and binds the three text views. bindQAModelData then fills them from a model and
 * sets how many lines the title and content may take.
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

import com.M.model.QAListItemModel;
import com.M.mproduct.R;

public class QAListItemView extends LinearLayout {
    @InjectView(R.id.txt_qa_from_name)
    TextView txtQAFromeName;
    @InjectView(R.id.txt_qa_title)
    TextView txtQATitle;
    @InjectView(R.id.txt_qa_content)
    TextView txtQAContent;

    public QAListItemView(Context context)
    {
        this(context, null);
    }

    public QAListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public QAListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.list_qa_item, this, true);
        ButterKnife.inject(this, v);
    }

    public void bindQAModelData(QAListItemModel model, boolean isDetailView)
    {
        if(model != null)
        {
            txtQAFromeName.setText(model.nickname);
            txtQATitle.setText(model.subject);
            txtQAContent.setText(model.content);
            // Both branches set the limit on every call, so a view first bound as a list row and
            // then as a detail view, or the reverse, gets the right number of lines.
            // Integer.MAX_VALUE lifts the limit, while 2 cuts the text to two lines.
            if(isDetailView)
            {
                txtQATitle.setMaxLines(Integer.MAX_VALUE);
                txtQAContent.setMaxLines(Integer.MAX_VALUE);
            }
            else{
                txtQATitle.setMaxLines(2);
                txtQAContent.setMaxLines(2);
            }
        }
    }
}
