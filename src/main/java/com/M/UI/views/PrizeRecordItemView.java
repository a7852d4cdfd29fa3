/*
 * Shows one prize record as a row with a picture, a title, a description and a time. Every
 * constructor inflates the row layout into the view itself and binds its four children. After
 * that, bindDataModel copies a model's fields into them, and it can run any time after
 * construction.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.model.PrizeRecordItemModel;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class PrizeRecordItemView extends LinearLayout {
    @InjectView(R.id.img_prize_record_item)
    ImageView imgIcon;
    @InjectView(R.id.txt_prizerecord_title)
    TextView txtPrizeRecordTitle;
    @InjectView(R.id.txt_prizerecord_desc)
    TextView txtPrizeRecordDesc;
    @InjectView(R.id.txt_prizerecord_time)
    TextView txtPrizeRecordTime;

    public PrizeRecordItemView(Context context)
    {
        this(context, null);
    }

    public PrizeRecordItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PrizeRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout becomes a child of this view and inflate returns this
        // view, so the binding below searches the whole row.
        View v = li.inflate(R.layout.list_prizerecord_item, this, true);
        ButterKnife.inject(this, v);
    }

    public void bindDataModel(PrizeRecordItemModel model)
    {
        if (model != null)
        {
            // The placeholder is set first so that a row bound again does not keep showing an
            // earlier picture while ImageLoader fetches the new one asynchronously. It also stays
            // in place when pic is null or empty.
            imgIcon.setImageResource(R.drawable.default_placeholder);
            if (!StringUtils.isEmpty(model.pic)) {
                ImageLoader.getInstance().displayImage(model.pic, imgIcon);
            }
            // Subject and title are joined with no separator, and string concatenation shows a
            // null part as the text null.
            txtPrizeRecordTitle.setText(model.subject + model.title);
            txtPrizeRecordDesc.setText(model.goods);
            txtPrizeRecordTime.setText(model.ptime);
        }
    }

}
