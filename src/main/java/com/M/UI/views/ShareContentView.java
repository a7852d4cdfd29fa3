/*
 * Shows one shared post (avatar, nickname and time, optional text and image, like and comment
 * counts, location) in a layout inflated into this LinearLayout. Taps on the avatar, the bar
 * buttons and the image go to an OnShareListener along with the list position given at the last
 * bind. Each constructor inflates the layout, injects the fields and registers this view as the
 * click listener. bindShareContent fills every part from a PictureWaterFallItemModel and records
 * the position that onClick reports. refreshSharebar updates only the counts and the like state.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.model.FavorListItemModel;
import com.M.model.PictureWaterFallItemModel;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.M.utils.log.AppLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

/**
 * 显示用户生活圈，用户晒仓，收藏夹分享内容
 */
public class ShareContentView extends LinearLayout implements OnClickListener{
	
	@InjectView(R.id.viewAvatar)
	ShareAvatarView avatarView;
	@InjectView(R.id.viewShareBar)
	ShareBarView barView;
	@InjectView(R.id.viewShareText)
	TextView shareContent;
	@InjectView(R.id.viewShareImage)
	ImageView shareImage;
    @InjectView(R.id.viewLocation)
    TextView shareLocation;
    @InjectView(R.id.txt_gap_line)
    TextView txtGapLine;
	
	/**
	 * Holds the position from the last bindShareContent call, and stays 0 until the first call. A
	 * recycled row therefore reports the position it was last bound to, not the one it was first
	 * created for.
	 */
	private int dataPosition;
	/**
	 * When this is null, taps are only logged and nothing else happens.
	 */
	private OnShareListener shareListener;
	
	public ShareContentView(Context context) {
		this(context, null);
	}
	
	public ShareContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public ShareContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	public ShareBarView getBarView() {
		return barView;
	}
	
	public OnShareListener getShareListener() {
		return shareListener;
	}

	public void setShareListener(OnShareListener shareListener) {
		this.shareListener = shareListener;
	}
	
	private void initialiseLayout(Context context) {
		LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// With attachToRoot set to true, the layout's children become children of this view.
		// ButterKnife can then find them, and it throws if any required id is missing from the
		// layout.
		View view = inflater.inflate(R.layout.share_content_layout, this, true);
		ButterKnife.inject(this, view);

        // Every clickable child shares this view as its listener, so all taps arrive in onClick
        // and are dispatched there by view id.
        avatarView.getImgAvatar().setOnClickListener(this);
        barView.getBtnShareBarLikes().setOnClickListener(this);
        barView.getBtnShareBarShare().setOnClickListener(this);
        barView.getBtnShareBarComments().setOnClickListener(this);
        shareImage.setOnClickListener(this);
	}
	
	/**
	 * setOnClickListener in initialiseLayout makes the image clickable, but bindShareContent turns
	 * it off on every bind. Image taps only reach the listener if this is called with true after
	 * each bind.
	 */
	public void enableShareImageView(boolean b) {
		shareImage.setClickable(b);
	}

    /**
     * GONE removes the line from the layout entirely instead of leaving an empty gap.
     */
    public void enableGapLine(boolean b) {
        txtGapLine.setVisibility(b ? VISIBLE : View.GONE);
    }
	
	
	/**
	 * The favourite model is accepted where a PictureWaterFallItemModel is expected, so a
	 * favourite is rendered exactly like a timeline item.
	 */
	public void bindFavoriteContent(Context context, int position, FavorListItemModel data) {
		
		bindShareContent(context, position, data);
		
	}
	
	/**
	 * The position is stored even when data is null. In that case the views keep whatever the
	 * previous bind showed.
	 */
	public void bindShareContent(Context context, int position, PictureWaterFallItemModel data) {
		this.dataPosition = position;
		
		if (data != null) {
			
			if (avatarView != null) {
			    avatarView.setNickName(data.nickname);
			    avatarView.setShareTime(TimeUtil.timelineDateToDescTime(data.utime));
			    ImageView imgView = avatarView.getImgAvatar();
			    imgView.setOnClickListener(this);
			    // The placeholder is set before the asynchronous load, so a reused row does not
			    // show the previous user's picture while the new one loads.
			    imgView.setImageResource(R.drawable.account_dark);
			    ImageLoader.getInstance().displayImage(data.userpic, imgView);
			}
		
			// Whether the image appears depends on pic, but the picture shown is loaded from
			// pic640.
			if(!StringUtils.isEmpty(data.pic)) {
				shareImage.setVisibility(View.VISIBLE);
				// Clearing the image first stops a recycled row from briefly showing the old
				// picture.
				shareImage.setImageResource(android.R.color.transparent);
				ImageLoader.getInstance().displayImage(data.pic640, shareImage);
			} else {
				shareImage.setVisibility(View.GONE);
			}
			enableShareImageView(false);
			
			// Empty or null content hides the text view and also clears its text, so no stale text
			// remains if it is shown again.
			if(StringUtils.isEmpty(data.content)) {
				shareContent.setText("");
                shareContent.setVisibility(View.GONE);
            } else {
                shareContent.setVisibility(View.VISIBLE);
                shareContent.setText(data.content);
			}
			
			if (barView != null) {
				barView.setCommentsCount(data.bbsnum);
				barView.setLikesCount(data.zannum);
				// Any nonzero myzan turns the like state on, and zero turns it off.
				if (data.myzan != 0)
					barView.setILike(true);
				else
					barView.setILike(false);
			}
			
			// The location follows the same rule as the content text: empty or null hides the view
			// and clears its text.
			if(StringUtils.isEmpty(data.cityname)) {
				shareLocation.setText("");
                shareLocation.setVisibility(View.GONE);
            } else {
                shareLocation.setVisibility(View.VISIBLE);
                shareLocation.setText(data.cityname);
			}
            
		}
	}

	@Override
	public void onClick(View v) {
        AppLogger.d("id = " + v.getId());

        // Ids not listed here are only logged. Each case does nothing when no listener is set.
        switch(v.getId()){
            case R.id.avatar:
                if(this.shareListener != null){
                    this.shareListener.onAvartarClicked(this, this.dataPosition);
                }
                break;
            case R.id.btn_sharebar_likes:
                if(this.shareListener != null){
                    this.shareListener.onLikeClicked(this, this.dataPosition);
                }
                break;
            case R.id.btn_sharebar_comments:
                if(this.shareListener != null){
                    this.shareListener.onComments(this, this.dataPosition);
                }
                break;
            case R.id.btn_sharebar_share:
                if(this.shareListener != null){
                    this.shareListener.onShareClicked(this, this.dataPosition);
                }
                break;
            case R.id.viewShareImage:
                if(this.shareListener != null){
                    this.shareListener.onShareImageClicked(this, this.dataPosition);
                }
                break;
        }
	}

    /**
     * Repeats only the bar part of bindShareContent and leaves dataPosition and the other views
     * unchanged. data must not be null whenever barView is set.
     */
    public void refreshSharebar(PictureWaterFallItemModel data) {
        if (barView != null) {
            barView.setCommentsCount(data.bbsnum);
            barView.setLikesCount(data.zannum);
            if (data.myzan != 0)
                barView.setILike(true);
            else
                barView.setILike(false);
        }

    }
	
	/**
	 * Each callback receives this ShareContentView and the position stored by the last
	 * bindShareContent call.
	 */
	public interface OnShareListener {
		void onShareImageClicked(View view, int position);
		void onAvartarClicked(View view, int position);
		void onLikeClicked(View view, int position);
		void onComments(View view, int position);
		void onShareClicked(View view, int position);
	}
}
