/*
 * A news list row that inflates list_news_item into itself when constructed and shows a
 * NewsListItem's thumbnail, title, content, short date and reply count. The thumbnail starts as a
 * placeholder, and ImageLoader replaces it only when the model's pic string is non-empty.
 * getImgThumbNail exposes the image view to callers.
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

import com.M.model.NewsListItem;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;

public class NewsItemView extends LinearLayout {
	@InjectView(R.id.icon)
	ImageView imgThumbNail;
	@InjectView(R.id.textTitle)
	TextView txtTitle;
	@InjectView(R.id.textContent)
	TextView txtContent;
	@InjectView(R.id.textDate)
	TextView txtDate;
	@InjectView(R.id.textComments)
	TextView txtComments;

	/**
	 * Gives callers the same ImageView that bindNewsDataModel loads into, so any image they set on
	 * it can be replaced by the next bind.
	 */
	public ImageView getImgThumbNail() {
		return imgThumbNail;
	}

	public NewsItemView(Context context) {
		this(context, null);
	}

	public NewsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialiseLayout(context);
	}

	/** Initialise the contents of the view */
	private void initialiseLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true makes contentView this row, so injection resolves ids among the row's
		// own children.
		View contentView = layoutInflater.inflate(R.layout.list_news_item,
				this, true);
		ButterKnife.inject(this, contentView);
	}

	public void bindNewsDataModel(NewsListItem dateaModel) {
		// A null model leaves the row as it was.
		if (dateaModel != null) {
			// bind the data to update the view content
			imgThumbNail.setImageResource(R.drawable.default_placeholder);
			// StringUtils.isEmpty is true for null and for "", so in both cases no load starts and
			// the placeholder stays.
			if (!StringUtils.isEmpty(dateaModel.pic))
				ImageLoader.getInstance().displayImage(dateaModel.pic,
						imgThumbNail);
			this.txtTitle.setText(dateaModel.title);
			this.txtContent.setText(dateaModel.content);
			this.txtDate.setText(TimeUtil
					.newsTimeToShortTime(dateaModel.time));
			// Concatenating with "" hands setText a String, so a numeric replies value is shown as
			// text, for example 12 becomes "12", instead of reaching setText(int), which takes a
			// resource id.
			this.txtComments.setText(""+dateaModel.replies);
		}
	}
}
