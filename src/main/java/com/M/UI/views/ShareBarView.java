/*
 * A bar with comment, like and share buttons for a shared item. Every constructor inflates the bar
 * layout and injects the three buttons, so the count, selection and listener methods can be called
 * straight after construction. The host writes counts into the button texts, marks the like button
 * as selected, and attaches a click listener to each button separately.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;

public class ShareBarView extends RelativeLayout {

	/**
	 * The getters give the host direct access to each button for changes that the methods below do
	 * not offer.
	 */
	public Button getBtnShareBarComments() {
		return btnShareBarComments;
	}

	public Button getBtnShareBarLikes() {
		return btnShareBarLikes;
	}

	public ImageButton getBtnShareBarShare() {
		return btnShareBarShare;
	}

	@InjectView(R.id.btn_sharebar_comments) Button btnShareBarComments;
	@InjectView(R.id.btn_sharebar_likes) Button btnShareBarLikes;
	@InjectView(R.id.btn_sharebar_share) ImageButton btnShareBarShare;

	public ShareBarView(Context context) {
		// Passing null attributes here matches the two-argument constructor, which also inflates
		// the layout.
		super(context, null);
		
		initialiseLayout(context);
	}

	public ShareBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ShareBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.share_bar_layout, this, true);
		ButterKnife.inject(this, layout);
	}
	
	public void setCommentsCount(int count) {
		
		// Concatenating with an empty string turns the count into its decimal text, for example 12
		// becomes "12" and -3 becomes "-3".
		btnShareBarComments.setText(""+count);
	}

	public void setLikesCount(int count) {
		
		btnShareBarLikes.setText(""+count);
	}
	
	/**
	 * Each listener setter replaces whatever listener that button had before.
	 */
	public void setOnLikesClickListener(OnClickListener listener) {
		btnShareBarLikes.setOnClickListener(listener);
	}
	
	public void setOnCommentsClickListener(OnClickListener listener) {
		btnShareBarComments.setOnClickListener(listener);
	}
	
	public void setOnShareClickListener(OnClickListener listener) {
		btnShareBarShare.setOnClickListener(listener);
	}

	/**
	 * Sets the like button's selected state, which a state-based background or text colour can
	 * reflect; true selects it and false clears it.
	 */
	public void setILike(boolean isLike) {
		
		if (isLike) {
			btnShareBarLikes.setSelected(true);
		} else {
			btnShareBarLikes.setSelected(false);
		}
	}
	
}
