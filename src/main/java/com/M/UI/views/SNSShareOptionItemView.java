/*
 * A LinearLayout that inflates the share option item layout into itself and exposes its icon and
 * label fields to code in the same package, where SNSShareOptionsView's grid adapter sets the
 * picture and text for each cell. All three constructors reach initialiseLayout, so both fields
 * are bound as soon as the object exists.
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

import com.M.mproduct.R;

public class SNSShareOptionItemView extends LinearLayout {

	@InjectView(R.id.img_sns_share_option) ImageView imgSnsShareOption;
	@InjectView(R.id.txt_sns_share_option) TextView txtSnsShareOption;

	public SNSShareOptionItemView(Context context) {
		this(context, null);
	}

	public SNSShareOptionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SNSShareOptionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate adds the children to this view and returns this view, so
		// the injection below searches this view's own children.
		View layout = inflater.inflate(R.layout.sns_share_option_item, this, true);
		ButterKnife.inject(this, layout);
	}
}
