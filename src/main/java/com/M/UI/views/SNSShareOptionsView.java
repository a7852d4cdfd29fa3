/*
 * Shows a fixed grid of six share targets with a tips label, and turns a tap on a cell into a call
 * on an OnSnsShareClickListener. During construction initialiseLayout inflates the layout, injects
 * the views, attaches the click handler and installs an adapter that builds SNSShareOptionItemView
 * cells. The adapter's getView and the click handler each map positions 0 to 5 with their own
 * switch, so the icon shown in a cell and the callback fired for it stay matched only while both
 * switches list the targets in the same order. The host reaches the label and grid through the
 * getters and can attach the listener at any time.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.mproduct.R;

public class SNSShareOptionsView extends LinearLayout {

	/**
	 * Exposed through getTxtSnsShareTips so the host can set or style the tips text.
	 */
	@InjectView(R.id.lb_sns_share_tips) TextView txtSnsShareTips;
	public TextView getTxtSnsShareTips() {
		return txtSnsShareTips;
	}
	public GridView getGridSnsShareOptions() {
		return gridSnsShareOptions;
	}
	@InjectView(R.id.grid_sns_share_options) GridView gridSnsShareOptions;
	
	/**
	 * Stays null until setOnSnsShareClickListener is called, and while it is null every tap on the
	 * grid is ignored.
	 */
	private OnSnsShareClickListener onSnsShareClickListener = null;
	/**
	 * Saved during initialiseLayout so the adapter can create cell views with it later.
	 */
	private Context context;
	
	public SNSShareOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SNSShareOptionsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	/**
	 * Replacing the listener takes effect on the next tap, since the click handler reads this
	 * field each time.
	 */
	public void setOnSnsShareClickListener(OnSnsShareClickListener onSnsShareClickListener) {
		this.onSnsShareClickListener = onSnsShareClickListener;
	}
	public SNSShareOptionsView(Context context) {
		this(context, null);
	}

	private void initialiseLayout(Context context) {
		// Must be set before the adapter exists, because getView passes this context to each new
		// cell.
		this.context = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.sns_share_options_view, this, true);
		ButterKnife.inject(this, layout);
		// Field initialisers run before the rest of the constructor body, so onItemClickListener
		// already holds its handler here even though it is declared further down.
		gridSnsShareOptions.setOnItemClickListener(onItemClickListener);
		
		SnsShareOptionsAdapter gridAdapter = new SnsShareOptionsAdapter();
		gridSnsShareOptions.setAdapter(gridAdapter);
	}
	
	/**
	 * Uses only the position: for example, a tap on the cell at position 3 calls onShareQzone.
	 * Positions outside 0 to 5 fall to the default branch and do nothing.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			if (onSnsShareClickListener != null) {
				switch (position) {
				case 0:
					onSnsShareClickListener.onShareSina();
					break;
				case 1:
					onSnsShareClickListener.onShareWechat();
					break;
				case 2:
					onSnsShareClickListener.onShareCircle();
					break;
				case 3:
					onSnsShareClickListener.onShareQzone();
					break;
				case 4:
					onSnsShareClickListener.onShareMail();
					break;
				case 5:
					onSnsShareClickListener.onShareMessage();
					break;
			
				default:
					break;
				}
			}
		}
	};
	
	public interface OnSnsShareClickListener {
		void onShareSina();
		void onShareWechat();
		void onShareCircle();
		void onShareQzone();
		void onShareMail();
		void onShareMessage();
	}
	
	/**
	 * Has no backing data; each position stands for one share target, and getItem and getItemId
	 * both return the position.
	 */
	private class SnsShareOptionsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Fixed at six so that it matches the six cases in getView and in the click handler.
			return 6;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled convertView is cast straight to SNSShareOptionItemView, which holds
			// because this adapter only ever returns that type.
			SNSShareOptionItemView shareOptionItemView = null;
			if (convertView == null) {
				shareOptionItemView = new SNSShareOptionItemView(context);
			} else {
				shareOptionItemView = (SNSShareOptionItemView)convertView;
			}
			
			// Every call sets both the icon and the label, so a recycled cell never keeps the
			// content of its previous position.
			switch (position) {
			case 0:
				shareOptionItemView.imgSnsShareOption.setImageResource(R.drawable.sns_share_sina);
				shareOptionItemView.txtSnsShareOption.setText("微博");
				break;
			case 1:
				shareOptionItemView.imgSnsShareOption.setImageResource(R.drawable.sns_share_wechat);
				shareOptionItemView.txtSnsShareOption.setText("微信");
				break;
			case 2:
				shareOptionItemView.imgSnsShareOption.setImageResource(R.drawable.sns_share_circle);
				shareOptionItemView.txtSnsShareOption.setText("朋友圈");
				break;
			case 3:
				shareOptionItemView.imgSnsShareOption.setImageResource(R.drawable.sns_share_qzone);
				shareOptionItemView.txtSnsShareOption.setText("QQ空间");
				break;
			case 4:
				shareOptionItemView.imgSnsShareOption.setImageResource(R.drawable.sns_share_email);
				shareOptionItemView.txtSnsShareOption.setText("邮箱");
				break;
			case 5:
				shareOptionItemView.imgSnsShareOption.setImageResource(R.drawable.sns_share_message);
				shareOptionItemView.txtSnsShareOption.setText("短信");
				break;
			default:
				break;
			}
			return shareOptionItemView;
		}
		
	}
}
