/*
 * Shows a quoted original comment as time, nickname and text inside a LinearLayout. Each
 * constructor inflates comments_original_item into this view and injects its three TextViews; the
 * setters then write into those fields, formatting the time through TimeUtil.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;
import com.M.utils.TimeUtil;

public class CommentOriginView extends LinearLayout {
	
	@InjectView(R.id.txtOriCommentTime)TextView txtOriCommentTime;
	@InjectView(R.id.txtOriCommentNickname)TextView txtOriCommentNickname;
	@InjectView(R.id.txtOriComment)TextView txtOriComment;
	
	public void setOriCommentTime(String oriCommentTime) {
		// The null check makes each setter a no-op once its field has been cleared by the
		// injector's reset.
		if(txtOriCommentTime != null) {
			// Callers pass the raw date string; it is shortened with
			// TimeUtil.timlineDateToShortTime before display.
			txtOriCommentTime.setText(TimeUtil.timlineDateToShortTime(oriCommentTime));
		}
	}

	public void setOriCommentNickname(String oriCommentNickname) {
		if(txtOriCommentNickname != null) {
			txtOriCommentNickname.setText(oriCommentNickname);
		}
	}

	public void setOriComment(String oriComment) {
		if(txtOriComment != null) {
			txtOriComment.setText(oriComment);
		}
	}

	public CommentOriginView(Context context) {
		// Passing null attrs sends the one-argument constructor down the same inflation path as
		// the others.
		this(context, null);
	}
	
	public CommentOriginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CommentOriginView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {
		LayoutInflater linflator = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		// attachToRoot true adds the inflated children under this layout, and the injection that
		// follows finds them inside that tree.
		View v = linflator.inflate(R.layout.comments_original_item, this, true);
		ButterKnife.inject(this, v);
	}
}
