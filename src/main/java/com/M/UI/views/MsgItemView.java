/*
 * A message list row that inflates list_msg_item into itself on construction. It fills the title,
 * short time, content and a new-message flag from a MessageItemModel, and chooses the flag by
 * comparing the model's status with ModelHelper.MESSAGE_READ.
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

import com.M.model.MessageItemModel;
import com.M.model.ModelHelper;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;

public class MsgItemView extends LinearLayout {
	@InjectView(R.id.txt_msg_title)
	TextView txtMsgTitle;
	@InjectView(R.id.txt_msg_content)
	TextView txtMsgContent;
	@InjectView(R.id.img_msg_new_icon)
	ImageView imgMsgNewIcon;
	@InjectView(R.id.txt_msg_time)
	TextView txtMsgTime;
	
	/**
	 * Passes null attrs so that every constructor ends in initialiseLayout.
	 */
	public MsgItemView(Context context) {
		this(context,null);
	}
	public MsgItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MsgItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	    initialiseLayout(context);
	}
	
	/** Initialise the contents of the view */
    private void initialiseLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this returns this, so ButterKnife searches the row's own children.
        View contentView = layoutInflater.inflate(R.layout.list_msg_item, this, true);
        ButterKnife.inject(this, contentView);
     }
    
    public void bindMsgItemData(MessageItemModel dateaModel) {
		// A null model changes nothing, so the row keeps its previous content.
		if (dateaModel != null) {
			this.txtMsgTitle.setText(dateaModel.title);
			this.txtMsgTime.setText(TimeUtil.timlineDateToShortTime(dateaModel.time));
			// Both branches set the icon, so a row reused for a read message after an unread one
			// loses the flag; any status other than MESSAGE_READ counts as new.
			if(dateaModel.status == ModelHelper.MESSAGE_READ){
				// A null bitmap clears the drawable rather than hiding the ImageView.
				this.imgMsgNewIcon.setImageBitmap(null);
			}else{
				this.imgMsgNewIcon.setImageResource(R.drawable.flag_msg_new);
			}
			this.txtMsgContent.setText(dateaModel.content);
		}
	}
}
