/*
 * Shows one activity bullet in a list. Construction inflates the row layout, injects the widgets
 * and sizes the banner image from the screen width. bindActivityBulletModel later fills the image,
 * title and title colour from an ActivityBulletListItemModel, and the setters and getter let
 * callers change the texts or reach the image without rebinding a whole model.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.model.ActivityBulletListItemModel;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.M.utils.UIUtility;
import com.M.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityBulletItemView extends LinearLayout {
	
	@InjectView(R.id.imgBullet) ImageView imgActivity;
	@InjectView(R.id.txtBulletIntro) TextView txtBulletIntro;
	@InjectView(R.id.txtBulletTime) TextView txtBulletTime;
	
	public ImageView getImgActivity() {
		return imgActivity;
	}
	/**
	 * The null check lets this run even when the field has not been injected.
	 */
	public void setTxtBulletIntro(String strBulletIntro) {
		if (txtBulletIntro != null) {
			txtBulletIntro.setText(strBulletIntro);
		}
	}
	
	public void setTxtBulletTime(String strBulletTime) {
		if (txtBulletTime != null) {
			txtBulletTime.setText(strBulletTime);
		}
	}

	public ActivityBulletItemView(Context context) {
		this(context, null);
	}
	
	public ActivityBulletItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ActivityBulletItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}
	
	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.list_activitybullet_item, this, true);
		ButterKnife.inject(this, viewLayout);
		
		// Image spans the screen width minus margins, with a 30:13 aspect ratio
		int nScreenWidth = UIUtility.getScreenWidth((Activity) context);
		nScreenWidth -= Utility.dip2px(16);
		int nHeight = nScreenWidth * 13 / 30;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(nScreenWidth, nHeight);
		imgActivity.setLayoutParams(layoutParams);
	}
	

	public void bindActivityBulletModel(ActivityBulletListItemModel activityBulletModel) {
		if (activityBulletModel != null) {
			// Clearing the bitmap first stops a reused row from showing the previous bullet's
			// picture until the loader delivers the new one.
			imgActivity.setImageBitmap(null);
			ImageLoader.getInstance().displayImage(activityBulletModel.pic, imgActivity);
			txtBulletIntro.setText(activityBulletModel.title);
			long timeEndGap = TimeUtil.getTimeGap(activityBulletModel.edate, "yyyy-MM-dd HH:mm:ss");
			// A positive gap from TimeUtil.getTimeGap against the end date shows the title in
			// black, and zero or negative shows it in gray.
			if (timeEndGap > 0) {
				txtBulletIntro.setTextColor(getResources().getColor(R.color.mproduct_black));
			} else {
				txtBulletIntro.setTextColor(getResources().getColor(R.color.mproduct_gray));
			}
			// Binding blanks the time text, which is filled only through setTxtBulletTime.
			txtBulletTime.setText("");
		}
	}
}
