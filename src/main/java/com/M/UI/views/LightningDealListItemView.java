/*
 * A list row for a timed deal that inflates its own layout on construction. bindDataModel fills
 * the image, title, three price labels, countdown and action button from an ActivityGoodsModel,
 * and onClick reports button clicks to an OnLightningDealListener. The injected fields are null
 * until initialiseLayout has run, so construction must finish before any bind. bindDataModel
 * stores the row position that onClick later passes on, so the listener receives the position of
 * the latest bind with a non-null model. The deal's start and end strings decide whether the
 * button is live and which moment the countdown refers to.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.model.ActivityGoodsModel;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LightningDealListItemView extends LinearLayout implements
		View.OnClickListener {

	@InjectView(R.id.img_lightning_deal_item)
	ImageView imgIcon;

	@InjectView(R.id.lb_lightning_deal_title)
	TextView txtDealTitle;

	@InjectView(R.id.lb_lightning_deal_countdown)
	TextView txtCountDown;

	@InjectView(R.id.lb_lightning_deal_price)
	TextView txtDealPrice;
	
	@InjectView(R.id.lb_lightning_deal_old_price)
	TextView txtDealOldPrice;
	
	@InjectView(R.id.lb_lightning_deal_market_price)
	TextView txtDealMarketPrice;

	@InjectView(R.id.btn_lightning_deal)
	Button btnDealNow;
	
	/**
	 * Position from the last bindDataModel call with a non-null model; it stays 0 until then and
	 * is the value onClick hands to the listener.
	 */
	private int dataPosition;

	/**
	 * Callback for the deal button; view is this whole row, not the button, and position is
	 * dataPosition.
	 */
	public interface OnLightningDealListener {
		public void onLightningDeal(View view, int position);
	}
	private OnLightningDealListener lightningDealListener;

	public LightningDealListItemView(Context context) {
		this(context, null);
	}

	public LightningDealListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every constructor path inflates and injects; the one-argument constructor reaches here
		// with null attrs.
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LightningDealListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	/** Initialise the contents of the view */
	private void initialiseLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout's contents become children of this LinearLayout and
		// the call returns this, so the injection below searches the row itself.
		View contentView = layoutInflater.inflate(
				R.layout.list_lightningdeal_item, this, true);
		ButterKnife.inject(this, contentView);
	}

	public void bindDataModel(int pos, ActivityGoodsModel dateaModel) {
		// A null model leaves everything as the previous bind set it, dataPosition included.
		if (dateaModel != null) {
			this.dataPosition = pos;
			// bind the data to update the view content
			imgIcon.setImageResource(R.drawable.default_placeholder);
			ImageLoader.getInstance().displayImage(dateaModel.pic,
					imgIcon);
			txtDealTitle.setText(dateaModel.title);
			txtDealPrice.setText(dateaModel.newprice);
			txtDealMarketPrice.setText(dateaModel.markprice);
			txtDealOldPrice.setText(dateaModel.oldprice);

			// Only the sign of the gap from sdate picks the branch: above 0 gives the disabled
			// future button, 0 or below the live one. Both sdate and edate are read with the
			// pattern "yyyy-MM-dd HH:mm:ss".
			long minisec = TimeUtil.getTimeGap(dateaModel.sdate,
					"yyyy-MM-dd HH:mm:ss");
			if (minisec > 0) { // sale has not started yet
				btnDealNow.setClickable(false);
				// The text is emptied in both branches, so the button shows only its background
				// drawable, and that drawable marks the state.
				btnDealNow.setText("");
				btnDealNow
						.setBackgroundResource(R.drawable.lightningdeal_future_normal);
				// Removing the listener means a click on a future deal never reaches onClick, even
				// if this row was earlier bound to a live deal.
				btnDealNow.setOnClickListener(null);
			} else {
				btnDealNow.setClickable(true);
				btnDealNow.setText("");
				btnDealNow
						.setBackgroundResource(R.drawable.lightningdeal_now_normal);
				// count down to the end of the sale instead
				minisec = TimeUtil.getTimeGap(dateaModel.edate,
						"yyyy-MM-dd HH:mm:ss");
				// Registering this row as the listener is what routes a click through onClick to
				// lightningDealListener.
				btnDealNow.setOnClickListener(this);
			}
			// In the future branch minisec still holds the gap to sdate, in the live branch the
			// gap to edate, so one label counts down either to the start or to the end.
			txtCountDown.setText(TimeUtil.getCountDownTime(minisec));
		}
	}

	public void setLightningDealListener(
			OnLightningDealListener listener) {
		// Replaces any earlier listener; passing null silences clicks, since onClick checks for
		// it.
		this.lightningDealListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only the deal button's id is handled; the row registers itself on no other view, so any
		// other id falls through to default.
		switch (v.getId()) {
		case R.id.btn_lightning_deal:
			if (lightningDealListener != null)
				lightningDealListener
						.onLightningDeal(LightningDealListItemView.this,
								dataPosition);
			break;
		default:
			break;

		}

	}
}
