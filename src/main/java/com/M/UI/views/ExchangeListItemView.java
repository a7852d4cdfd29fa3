/*
 * Shows one exchangeable goods entry from a PointsExchangeGoodsModel: an icon loaded by URL,
 * title, price, old price, expiry date and count. Constructors inflate list_exchange_item and
 * inject the six views; bindExchangeItemData writes every field in one pass, while the three
 * setters update single labels.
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

import com.M.model.PointsExchangeGoodsModel;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExchangeListItemView extends LinearLayout{
	
	@InjectView(R.id.lb_exchange_old_price)TextView txtExchangeOldPrice;
	@InjectView(R.id.lb_exchange_price)TextView txtExchangePrice;
	@InjectView(R.id.lb_exchange_item_title)TextView txtExchangeTitle;
	@InjectView(R.id.img_exchange_item_icon)ImageView imgIcon;
	@InjectView(R.id.lb_fans_ext_expire)TextView txtExchangeExpireTime;
	@InjectView(R.id.lb_fans_ext_num)TextView txtExchangeNum;


	/**
	 * @return the imgIcon
	 */
	public ImageView getImgIcon() {
		return imgIcon;
	}

	public void setExchangeTitle(String exchangeTitle) {
		// These setters do not check the field for null, so they must only be called while the
		// view is injected.
		txtExchangeTitle.setText(exchangeTitle);
	}
	
	public void setExchangePrice(String exchangePrice) {
		txtExchangePrice.setText(exchangePrice);
	}
	
	public void setExchangeOldPrice(String exchangeOldPrice) {
		txtExchangeOldPrice.setText(exchangeOldPrice);
	}
	
	public ExchangeListItemView(Context context) {
		this(context, null);
	}
	
	public ExchangeListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExchangeListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}
	
	private void initialiseLayout(Context context) {
		LayoutInflater linflator = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = linflator.inflate(R.layout.list_exchange_item, this, true);
		ButterKnife.inject(this, v);
	}
	
	public void bindExchangeItemData(PointsExchangeGoodsModel model) {
		// A null model leaves the previous contents in place.
		if(model == null) {
			return;
		}
		
		// Setting the placeholder first keeps a reused row from showing the previous icon until
		// the new image arrives.
		imgIcon.setImageResource(R.drawable.default_placeholder);
		ImageLoader.getInstance().displayImage(model.pic, imgIcon);
		txtExchangeTitle.setText(model.title);
		txtExchangePrice.setText(model.money);
		txtExchangeOldPrice.setText(model.markprice);
		// The expiry date string is shortened with TimeUtil.timlineDateToShortTime; the other
		// values are shown as given.
		txtExchangeExpireTime.setText(TimeUtil.timlineDateToShortTime(model.edate));
		txtExchangeNum.setText(model.num);
	}
}
