/*
 * A list row holding one image, inflated from list_pointsactivity_item and injected in every
 * constructor; callers fill the image through getImgPointsActivity, as the class has no bind
 * method.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;

public class PointsActivityItemView extends LinearLayout {
	
	@InjectView(R.id.img_points_activity)
	ImageView imgPointsActivity;

	public ImageView getImgPointsActivity() {
		return imgPointsActivity;
	}

	public PointsActivityItemView(Context context) {
		this(context, null);
	}

	public PointsActivityItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PointsActivityItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	/**
	 * Passing this as parent with attach set to true puts the layout's views inside this row, so
	 * ButterKnife finds img_points_activity there; a missing id throws while the row is being
	 * built.
	 */
	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_pointsactivity_item, this, true);
		ButterKnife.inject(this, view);
	}
}
