/*
 * Shows one row of an achievement list. The constructors inflate the row layout into this
 * LinearLayout and inject its image and two text widgets, then bindAchievementData copies a
 * QRConsumeItemModel's image URL, category name and buy count into them. The widgets are non-null
 * only after initialiseLayout has run, so binding depends on construction having finished.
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

import com.M.model.QRConsumeItemModel;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class AchivementListItemView extends LinearLayout {
	@InjectView(R.id.img_achievement_series) ImageView	imgAchivementSeries;
	@InjectView(R.id.text_achievement_series) TextView txtAchievementSeries;
	@InjectView(R.id.text_achievement_units) TextView txtAchievementUnits;

	/**
	 * Chains to the two-argument constructor with no attributes, so every constructor path ends in
	 * initialiseLayout.
	 */
	public AchivementListItemView(Context context) {
		this(context, null);
	}
	
	public AchivementListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AchivementListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}
	
	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.list_achivement_item, this, true);
		ButterKnife.inject(this, viewLayout);
	}
	
	
	/**
	 * A null model is ignored, and the row keeps whatever it showed before.
	 */
	public void bindAchievementData(QRConsumeItemModel achivementModel) {
		if (achivementModel != null) {
			// The placeholder is set first, so a reused row never keeps the previous item's
			// picture while the new one loads or when the model has no image URL.
			imgAchivementSeries.setImageResource(R.drawable.default_placeholder);
			if (!StringUtils.isEmpty(achivementModel.img)) {
				ImageLoader.getInstance().displayImage(achivementModel.img, imgAchivementSeries);
			}
			txtAchievementSeries.setText(achivementModel.catname);
			txtAchievementUnits.setText(achivementModel.buynum);
		}
	}
}
