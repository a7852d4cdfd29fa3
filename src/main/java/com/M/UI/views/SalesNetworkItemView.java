/*
 * A list row for a store that shows its name and address, and an optional badge after the name.
 * The constructors inflate the row layout and inject its views. bindStoreDataModel then copies a
 * StoreModel into the labels, and setItemSelected swaps the container background between a
 * selected and a normal drawable. Both methods set their whole state on each call, so a recycled
 * row shows the new store fully.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.model.StoreModel;
import com.M.mproduct.R;
import com.M.utils.Utility;

public class SalesNetworkItemView extends LinearLayout {

	@InjectView(R.id.txt_sales_shop_name) TextView txtSalesShopName;
	@InjectView(R.id.txt_salse_shop_address) TextView txtSalesShopAddress;
	@InjectView(R.id.layout_sales_shop) LinearLayout layoutSalesShop;

	public SalesNetworkItemView(Context context) {
		this(context, null);
	}

	public SalesNetworkItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SalesNetworkItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row layout is attached to this LinearLayout, so the injected fields point at this
		// view's own children.
		View layout = inflater.inflate(R.layout.list_salesnetwork_item, this, true);
		ButterKnife.inject(this, layout);
	}
	
	/**
	 * A selected row gets list_item_bottom_line_bg_select; any other row gets
	 * list_item_bottom_line_bg.
	 */
	public void setItemSelected(boolean isSelected) {

		if (isSelected) {
			layoutSalesShop.setBackgroundResource(R.drawable.list_item_bottom_line_bg_select);	
		} else {
			layoutSalesShop.setBackgroundResource(R.drawable.list_item_bottom_line_bg);
		}
	}
	
	/**
	 * A null model leaves the row showing whatever it held before.
	 */
	public void bindStoreDataModel(StoreModel shopModel) {
	
		if (shopModel != null) {
		
			txtSalesShopName.setText(shopModel.title);
			// Any nonzero iszm value shows the badge; only zero clears it.
			if (shopModel.iszm != 0) {
				Drawable drawable = getResources().getDrawable(R.drawable.flag_sales_vip);
				// setCompoundDrawables draws with the drawable's own bounds, so these are set by
				// hand to 48 by 18 dp, converted to pixels through Utility.dip2px.
				drawable.setBounds(0, 0, Utility.dip2px(48), Utility.dip2px(18));
				txtSalesShopName.setCompoundDrawables(null, null, drawable, null);	
			} else {
				// Removes a badge left over from an earlier store when this row is reused.
				txtSalesShopName.setCompoundDrawables(null, null, null, null);
			}
			txtSalesShopAddress.setText(shopModel.address);
		}
	}
}
