/*
 * Displays one row of a comment list: the commenter header, an optional quoted original comment,
 * the comment text and a reply button. The constructors inflate list_comments_item and inject the
 * child views; bindComentsData fills them from a CommentsItemModel and records the row position.
 * Clicks on the avatar or reply button reach the OnReplyListener with that stored position, so the
 * listener learns which row was tapped.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.model.CommentsItemModel;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class CommentsListItemView extends LinearLayout {

	/**
	 * Set by the list owner; sender is this row view and position is the value last given to
	 * bindComentsData.
	 */
	public interface OnReplyListener{
		void onReplyClicked(View sender, int position);
		void onCommentsAvartarClicked(View sender, int position);
	}
	
	@InjectView(R.id.viewAvatar)CommentsAvatarView viewAvatar;
	@InjectView(R.id.viewCommentsOrigin)CommentOriginView viewCommentsOrigin;
	@InjectView(R.id.viewComments)TextView viewComments;
	@InjectView(R.id.btn_add_reply)ImageButton btnAddReply;
	
	/**
	 * Row index from the most recent bind, read only when a click fires, so a reused view reports
	 * the position of the data it currently shows.
	 */
	private int dataPosition;
	private OnReplyListener replyListener;
	
	public OnReplyListener getReplyListener() {
		return replyListener;
	}

	public void setReplyListener(OnReplyListener replyListener) {
		this.replyListener = replyListener;
	}

	public void setViewCommentsOrigin(CommentOriginView viewCommentsOrigin) {
		this.viewCommentsOrigin = viewCommentsOrigin;
	}

	public void setViewComments(TextView viewComments) {
		this.viewComments = viewComments;
	}

	public CommentsListItemView(Context context) {
		this(context, null);
	}
	
	public CommentsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CommentsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {
		LayoutInflater linflator = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = linflator.inflate(R.layout.list_comments_item, this, true);
		ButterKnife.inject(this, v);
	}
	
	/**
	 * binding data to commentview
	 * @param model
	 * @param pos
	 */
	public void bindComentsData(CommentsItemModel model, int pos) {
		// A null model leaves the row unchanged, including dataPosition and any earlier content.
		if(model == null) {
			return;
		}
		
		dataPosition=pos;
		//set avatar view
		if(viewAvatar != null) {
			
			// Empty or null nicknames are written as an empty string so a reused row does not keep
			// the previous one; every text below follows the same pattern.
			if(!StringUtils.isEmpty(model.nickname)) {
				viewAvatar.setNickName(model.nickname);
			}
			else {
				viewAvatar.setNickName("");
			}
			
			// The placeholder is set first so a recycled row does not flash the previous user's
			// picture while loading; with no userpic it stays, and a load still pending for the
			// row's previous user is dropped.
			ImageView avatarImage = viewAvatar.getImgAvatar();
			avatarImage.setImageResource(R.drawable.account_dark);
			if(!StringUtils.isEmpty(model.userpic)) {
				ImageLoader.getInstance().displayImage(model.userpic, avatarImage);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(avatarImage);
			}
			
			if(!StringUtils.isEmpty(model.utime)) {
				// The share time is formatted here with TimeUtil.timelineDateToDescTime, whereas
				// the original comment's time is formatted inside CommentOriginView.
				viewAvatar.setShareTime(TimeUtil.timelineDateToDescTime(model.utime));
			}
			else {
				viewAvatar.setShareTime("");
			}
			
			// A new listener replaces the old one on each bind; it reads the dataPosition field at
			// click time instead of capturing pos.
			viewAvatar.getImgAvatar().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(replyListener != null) {
						replyListener.onCommentsAvartarClicked(CommentsListItemView.this, dataPosition);
					}
				}
			});
		}
		
		//if data is not empty then show origin comment
		if(viewCommentsOrigin != null) {
			// The quoted block is hidden when model.data is null or reports itself empty, and made
			// visible otherwise, because a reused row may still be hidden from an earlier item.
			if(model.data == null || model.data.isEmpty()) {
				viewCommentsOrigin.setVisibility(View.GONE);
			}
			else {
				viewCommentsOrigin.setVisibility(View.VISIBLE);
				CommentsItemModel oriModel = model.data;
				if(!StringUtils.isEmpty(oriModel.nickname)) {
					viewCommentsOrigin.setOriCommentNickname(oriModel.nickname);
				}
				else {
					viewCommentsOrigin.setOriCommentNickname("");
				}
				
				if(!StringUtils.isEmpty(oriModel.utime)) {
					viewCommentsOrigin.setOriCommentTime(oriModel.utime);
				} else {
					viewCommentsOrigin.setOriCommentTime("");
				}
				
				if(!StringUtils.isEmpty(oriModel.content)) {
					viewCommentsOrigin.setOriComment(oriModel.content);
				}
				else {
					viewCommentsOrigin.setOriComment("");
				}
			}
		}
		
		if(viewComments != null) {
			
			if(!StringUtils.isEmpty(model.content)) {
				viewComments.setText(model.content);
			} else {
				viewComments.setText("");
			}
			
		}
	}
	
	@OnClick(R.id.btn_add_reply)
	public void onAddReply() {
		if(replyListener != null) {
			replyListener.onReplyClicked(CommentsListItemView.this, dataPosition);
		}
	}
}
