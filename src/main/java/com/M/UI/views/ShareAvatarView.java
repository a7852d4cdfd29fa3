/*
 * A header that shows a round avatar, a nickname and a share time. The constructors that take an
 * AttributeSet inflate the layout and inject the views, and the setters write into those views
 * when they are present.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.library.RoundedImageView;
import com.M.mproduct.R;

public class ShareAvatarView extends RelativeLayout {

	@InjectView(R.id.avatar) RoundedImageView imgAvatar;
	@InjectView(R.id.nickname) TextView txtNickName;
	@InjectView(R.id.sharetime) TextView txtShareTime;

	/**
	 * This constructor does not inflate, so all three fields stay null. The setters and
	 * setOnAvatarClickListener then do nothing, and getImgAvatar returns null.
	 */
	public ShareAvatarView(Context context) {
		super(context);
	}

	public ShareAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ShareAvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.share_avatar_layout, this, true);
		ButterKnife.inject(this, layout);
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	
	/**
	 * A null name is ignored and the label keeps its previous text.
	 */
	public void setNickName(String name) {
		if (txtNickName != null && name != null) {
			txtNickName.setText(name);
		}
	}
	
	/**
	 * A null time is ignored in the same way, leaving the earlier text.
	 */
	public void setShareTime(String time) {
		if (txtShareTime != null && time != null) {
			txtShareTime.setText(time);
		}
	}
	
	public RoundedImageView getImgAvatar() {
		return imgAvatar;
	}
	
	/**
	 * The listener is attached only to the avatar image, not to the whole header.
	 */
	public void setOnAvatarClickListener(OnClickListener ocl) {
		
		if (imgAvatar != null) {
			imgAvatar.setOnClickListener(ocl);
		}
	}
}
