/*
 * Renders a commenter's header, a rounded avatar with nickname and share time, in a
 * RelativeLayout. The two- and three-argument constructors inflate comments_avatar_layout and
 * inject the fields; the setters and getImgAvatar then expose them to a parent such as
 * CommentsListItemView, which loads the avatar image itself.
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

public class CommentsAvatarView extends RelativeLayout {

	@InjectView(R.id.avatar) RoundedImageView imgAvatar;
	@InjectView(R.id.nickname) TextView txtNickName;
	@InjectView(R.id.sharetime) TextView txtShareTime;
	
	public CommentsAvatarView(Context context) {
		super(context);
	}

	public CommentsAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CommentsAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {
		LayoutInflater linflator = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = linflator.inflate(R.layout.comments_avatar_layout, this, true);
		ButterKnife.inject(this, v);
	}
	
	@Override
	public boolean isInEditMode() {
		return true;
	}
	
	public void setNickName(String nickName) {
		// Both the field and the argument are checked, so a null nickname keeps whatever text is
		// already shown; callers pass an empty string to clear it.
		if(txtNickName != null && nickName != null) {
			txtNickName.setText(nickName);
		}
	}
	
	public void setShareTime(String shareTime) {
		if(txtShareTime != null && shareTime != null) {
			txtShareTime.setText(shareTime);
		}
	}
	
	/**
	 * get image avatar view
	 */
	public RoundedImageView getImgAvatar() {
		// Returns the injected view itself, so callers set its image and click listener directly.
		return imgAvatar;
	}
}
