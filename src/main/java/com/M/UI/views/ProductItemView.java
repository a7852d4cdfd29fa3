/*
 * Shows one product as a grid cell with an image, name, price, degree and volume. Each constructor
 * inflates the cell layout into the view and binds the five child fields. Data then arrives either
 * through bindProductDetailDataModel, which takes everything from one model, or through the
 * separate setters, which each change one text. getImgProductIcon hands out the image view so a
 * caller can load or change the picture itself.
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

import com.M.model.ProductSeriesDetailItemModel;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class ProductItemView extends LinearLayout {
    @InjectView(R.id.imgProductIcon)
    ImageView imgProductIcon;
    @InjectView(R.id.txtProductName)
    TextView txtProductName;
    @InjectView(R.id.txtProductPrice)
    TextView txtProductPrice;
    @InjectView(R.id.txtProductDegreeValue)
    TextView txtProductDegree;
    @InjectView(R.id.txtProductVolumeValue)
    TextView txtProductVolume;

    public ImageView getImgProductIcon() {
        return imgProductIcon;
    }

    /**
     * Each setter does nothing while its field is null, as it is after
     * ProductItemView$$ViewInjector.reset, instead of failing.
     */
    public void setProductName(String productName){
        if(txtProductName != null)
        {
            txtProductName.setText(productName);
        }
    }

    public void setProductPrice(String productPrice){
        if(txtProductPrice != null)
        {
            txtProductPrice.setText(productPrice);
        }
    }

    public void setProductDegree(String productDegree){
        if(txtProductDegree != null )
        {
            txtProductDegree.setText(productDegree);
        }
    }

    public void setProductVolume(String productVolume){
        if(txtProductVolume != null )
        {
            txtProductVolume.setText(productVolume);
        }
    }


    public ProductItemView(Context context)
    {
        this(context, null);
    }

    public ProductItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseLayout(context);
    }

    private void initialiseLayout(Context context)
    {
        LayoutInflater li;
        li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout is added under this view and v is this view
        // itself.
        View v = li.inflate(R.layout.grid_product_item, this, true);
        ButterKnife.inject(this, v);
    }

    public void bindProductDetailDataModel(ProductSeriesDetailItemModel model)
    {
        if (model != null)
        {
            // Resetting to the placeholder before the asynchronous ImageLoader call keeps a reused
            // cell from showing the previous product's picture. It also leaves the placeholder
            // when pic is null or empty.
            imgProductIcon.setImageResource(R.drawable.default_placeholder);
            if (!StringUtils.isEmpty(model.pic)) {
                ImageLoader.getInstance().displayImage(model.pic, imgProductIcon);
            }
            txtProductName.setText(model.title);
            txtProductPrice.setText(model.price);
            txtProductDegree.setText(model.alcoholic);
            txtProductVolume.setText(model.volume);

        }
    }
}
