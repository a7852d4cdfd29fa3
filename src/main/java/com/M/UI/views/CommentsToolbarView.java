/*
 * A toolbar holding a share button and a comments button. Every constructor inflates
 * comments_toolbar into this layout and injects both buttons; the class attaches no behaviour, so
 * owners fetch the buttons through the getters and set their own listeners.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;

public class CommentsToolbarView extends LinearLayout {

	@InjectView(R.id.btn_commentsbar_share)ImageButton btnShare;
	@InjectView(R.id.btn_commentsbar_comments)Button btnComments;
	
	public ImageButton getBtnShare() {
		// Returns null after the injector's reset has cleared the field.
		return btnShare;
	}

	public Button getBtnComments() {
		return btnComments;
	}

	public CommentsToolbarView(Context context) {
		super(context);
		initialiseLayout(context);
	}

	public CommentsToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CommentsToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {
		LayoutInflater linflator = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflation must come before injection, since the buttons are looked up inside the
		// inflated tree.
		View v = linflator.inflate(R.layout.comments_toolbar, this, true);
		ButterKnife.inject(this, v);
	}

}
