/*
 * Shows a product series as a grid cell with an icon, a title and an intro text. Construction
 * inflates the cell layout into the view and binds the three children. After that,
 * bindProductSeriesDataModel fills them from one model and also tints the title when the model
 * gives a color. Alternatively, the null-checked setters change one text at a time.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.model.ProductSeriesItemModel;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class ProductSeriesItemView extends LinearLayout {
    @InjectView(R.id.imgSeriesIcon)
    ImageView imgProductSeriesIcon;
    @InjectView(R.id.txtSeriesTitle)
    TextView txtProductSeriesTitle;
    @InjectView(R.id.txtSeriesIntro)
    TextView txtProductSeriesIntro;

    public ImageView getImgProductSeriesIcon() {
        return imgProductSeriesIcon;
    }

    public void setProductSeriesTitle(String productSeriesTitle){
        if(txtProductSeriesTitle != null)
        {
            txtProductSeriesTitle.setText(productSeriesTitle);
        }
    }

    public void setProductSeriesIntro(String productSeriesIntro){
        if(txtProductSeriesIntro != null)
        {
            txtProductSeriesIntro.setText(productSeriesIntro);
        }
    }

    public ProductSeriesItemView(Context context)
    {
        this(context, null);
    }

    public ProductSeriesItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductSeriesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.grid_productseries_item, this, true);
        ButterKnife.inject(this, v);
    }

    public void bindProductSeriesDataModel(ProductSeriesItemModel model)
    {
        if (model != null)
        {
            // The placeholder goes in first, so a cell bound again drops its old picture before
            // the asynchronous load, and keeps the placeholder if pic is null or empty.
            imgProductSeriesIcon.setImageResource(R.drawable.default_placeholder);
            if (!StringUtils.isEmpty(model.pic)) {
                ImageLoader.getInstance().displayImage(model.pic, imgProductSeriesIcon);
            }
            txtProductSeriesTitle.setText(model.title);
            txtProductSeriesIntro.setText(model.content);
            // When color is null or empty, the title keeps whatever color it already had, which
            // after an earlier bind is that bind's color.
            if (!StringUtils.isEmpty(model.color))
            {
                // color is stored without the leading hash, so ff0000 becomes #ff0000 (red). A
                // value parseColor cannot read throws IllegalArgumentException.
                txtProductSeriesTitle.setTextColor(Color.parseColor("#" + model.color));
            }
        }
    }
}
