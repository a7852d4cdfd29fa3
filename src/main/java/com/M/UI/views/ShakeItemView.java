/*
 * A list row that shows an activity goods item: an image loaded from a URL, a title, and three
 * price labels. The constructors inflate the row layout and inject its views, and
 * bindShakeItemDataModel copies an ActivityGoodsModel into them.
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

import com.M.model.ActivityGoodsModel;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class ShakeItemView extends LinearLayout {
	
	@InjectView(R.id.img_shake_goods) ImageView imgShakeGoods;
	@InjectView(R.id.txt_shake_goods_title) TextView txtShakeGoodsTitle;
	@InjectView(R.id.txt_shake_points) TextView txtShakePoints;
	@InjectView(R.id.txt_shake_value) TextView txtShakeValue;
	@InjectView(R.id.txt_shake_ori_points) TextView txtShakeOriPoints;

	public ShakeItemView(Context context) {
		this(context, null);
	}

	public ShakeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ShakeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.list_shake_item, this, true);
		ButterKnife.inject(this, layout);
	}
	
	/**
	 * Does nothing for a null model, so the row keeps what it showed before.
	 */
	public void bindShakeItemDataModel(ActivityGoodsModel activityGoodsModel) {
		
		if (activityGoodsModel != null) {

			// The placeholder is set first, so a reused row does not keep the previous item's
			// image while the new one loads or when the new item has no picture.
			imgShakeGoods.setImageResource(R.drawable.default_placeholder);
			// StringUtils.isEmpty treats both null and "" as empty, so in either case only the
			// placeholder is shown.
			if (!StringUtils.isEmpty(activityGoodsModel.pic)) {
				ImageLoader.getInstance().displayImage(activityGoodsModel.pic, imgShakeGoods);
			}
			txtShakeGoodsTitle.setText(activityGoodsModel.title);
			// newprice goes to the points label, oldprice to the original points label and
			// markprice to the value label.
			txtShakePoints.setText(activityGoodsModel.newprice);
			txtShakeOriPoints.setText(activityGoodsModel.oldprice);
			txtShakeValue.setText(activityGoodsModel.markprice);
		}
	}
}
