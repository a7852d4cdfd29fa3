/*
 * A list row with an icon, a title and a count badge. Each constructor inflates
 * list_personinfo_item and injects the widgets, so they are in place before any setter runs.
 * Callers then set up the row through the setters.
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

public class PersonInfoItemView extends LinearLayout {

	@InjectView(R.id.imgIcon)
	ImageView imgIcon;
	@InjectView(R.id.txtTitle)
	TextView txtTitle;
	@InjectView(R.id.txtBadge)
	TextView txtBadge;

	/**
	 * setIcon and setTitle do nothing when their widget is null, as it is after the injector's
	 * reset.
	 */
	public void setIcon(int imgRes) {
		if (imgIcon != null) {
			imgIcon.setImageResource(imgRes);
		}
	}

	public void setTitle(String title) {
		if (this.txtTitle != null) {
			this.txtTitle.setText(title);
		}
	}

	/**
	 * GONE rather than INVISIBLE lets a hidden badge give its space back to the row; the count
	 * text is kept and shows again when the badge is made visible.
	 */
	public void showBadget(boolean show) {
		txtBadge.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setBadgetCount(int count) {
		String countTxt = "" + count;
		// counts of 100 and above are shown as 99
		if (count >= 100) {
			countTxt = "99";
		}
		txtBadge.setText(countTxt);
	}

	public PersonInfoItemView(Context context) {
		this(context, null);
	}

	public PersonInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PersonInfoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_personinfo_item, this, true);
		ButterKnife.inject(this, view);
	}
}
