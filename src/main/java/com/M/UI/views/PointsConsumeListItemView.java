/*
 * A list row for one points order that shows picture, title, points and time, plus either a status
 * line or an action button. bindConsumeItemModel copies the fields and stores the row position,
 * order status and activity type. It then hides the status line and button and lets
 * setPointsExchangeStatus or setLightningDealStatus reveal what fits. onClick, reached through the
 * injector's listener, uses the stored type and position to call onCancelOrder for exchange orders
 * and onConfirmOrder otherwise; with no listener set, clicks do nothing.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.MConstant;
import com.M.model.PointsConsumeOrderModel;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class PointsConsumeListItemView extends LinearLayout {

	public PointsConsumeListItemView(Context context) {
		this(context, null);
	}

	public PointsConsumeListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PointsConsumeListItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialiseLayout(context);
	}

	@InjectView(R.id.imgConsumeGoods)
	ImageView imgConsumeGoods;
	@InjectView(R.id.txtGoodsTitle)
	TextView txtGoodsTitle;
	@InjectView(R.id.txtConsumeTime)
	TextView txtConsumeTime;
	@InjectView(R.id.txtConsumePoints)
	TextView txtConsumePoints;
	@InjectView(R.id.txtConsumeStatus)
	TextView txtConsumeStatus;
	@InjectView(R.id.btnConsumeCancel)
	Button btnConsumeCancel;

	public void setGoodsTitle(String text) {
		txtGoodsTitle.setText(text);
	}

	public void setConsumeTime(String text) {
		txtConsumeTime.setText(text);
	}

	public void setConsumePoints(String text) {
		txtConsumePoints.setText(text);
	}

	public void setConsumeStatus(String text) {
		txtConsumeStatus.setText(text);
	}

	private OnConsumeOrderCancelListener consumeOrderCancelListener;

	public void setConsumeOrderCancelListener(
			OnConsumeOrderCancelListener consumeOrderCancelListener) {
		this.consumeOrderCancelListener = consumeOrderCancelListener;
	}

	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_points_consume_item, this,
				true);
		ButterKnife.inject(this, view);
	}

	/**
	 * For non-exchange orders, status 0 shows the button with its label set here, and 1, 2 and 4
	 * show a status line. Status 3 or any other value leaves both hidden.
	 */
	private void setLightningDealStatus(int orderStatus) {
		switch (orderStatus) {
		case 0:// 等待确定
			btnConsumeCancel.setText("确认");
			btnConsumeCancel.setVisibility(View.VISIBLE);
			break;
		case 1:// 已确定
			txtConsumeStatus.setVisibility(View.VISIBLE);
			txtConsumeStatus.setText("消费状态：已确定");
			break;
		case 2:// 已经完成
			txtConsumeStatus.setVisibility(View.VISIBLE);
			txtConsumeStatus.setText("消费状态：已完成");
			break;
		case 4:// 已经取消
			txtConsumeStatus.setVisibility(View.VISIBLE);
			txtConsumeStatus.setText("消费状态：已取消");
			break;
		default:
			break;
		}
	}

	/**
	 * Exchange orders with status 0 or 1 show the button; 2 and 4 show a status line; any other
	 * status leaves both hidden.
	 */
	private void setPointsExchangeStatus(int orderStatus) {
		// A recycled row may still carry a flash deal's label.
		btnConsumeCancel.setText("取消");
		switch (orderStatus) {
		case 0:
			btnConsumeCancel.setVisibility(View.VISIBLE);
			break;
		case 1:
			btnConsumeCancel.setVisibility(View.VISIBLE);
			break;
		case 2:// 已经完成
			txtConsumeStatus.setVisibility(View.VISIBLE);
			txtConsumeStatus.setText("消费状态：已完成");
			break;
		case 4:// 已经取消
			txtConsumeStatus.setVisibility(View.VISIBLE);
			txtConsumeStatus.setText("消费状态：已取消");
			break;
		default:
			break;
		}
	}

	/**
	 * Saved by bindConsumeItemModel for onClick; until the first bind, all three are 0.
	 */
	private int dataPosition;
	private int acttype;
	private int orderstatus;

	public void bindConsumeItemModel(int position, PointsConsumeOrderModel item) {
		if (item != null) {
			dataPosition = position;
			// Resetting to the placeholder before the load keeps a reused row from showing the
			// previous order's picture when pic is empty.
			imgConsumeGoods
					.setImageResource(R.drawable.default_placeholder);
			if (!StringUtils.isEmpty(item.pic)) {
				ImageLoader.getInstance().displayImage(item.pic,
						imgConsumeGoods);
			}
			if (!StringUtils.isEmpty(item.title)) {
				setGoodsTitle(item.title);
			} else {
				setGoodsTitle("");
			}
			if (!StringUtils.isEmpty(item.jifen)) {
				setConsumePoints(item.jifen);
			} else {
				setConsumePoints("");
			}
			if (!StringUtils.isEmpty(item.ordertime)) {
				setConsumeTime(item.ordertime);
			} else {
				setConsumeTime("");
			}

			// NumberUtils.toInt returns 0 for null or non-numeric text, so such a status is
			// handled as status 0 and such a type is compared as 0.
			orderstatus = NumberUtils.toInt(item.status);
			acttype = NumberUtils.toInt(item.acttype);

			// Both are hidden first because the status methods only ever make views visible;
			// without this a reused row would keep the previous order's status line or button.
			txtConsumeStatus.setVisibility(View.GONE);
			btnConsumeCancel.setVisibility(View.GONE);

			if (acttype == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {// 兑换
				setPointsExchangeStatus(orderstatus);
			} else {
				setLightningDealStatus(orderstatus);
			}
		}
	}

	/**
	 * The injector calls this on each button click; dataPosition holds the position from the
	 * latest bind, so the listener gets the row's current item.
	 */
	@OnClick(R.id.btnConsumeCancel)
	public void onClick() {
		if (consumeOrderCancelListener != null) {
			if (acttype == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {// 兑换
				consumeOrderCancelListener.onCancelOrder(this, dataPosition);
			} else {
				consumeOrderCancelListener.onConfirmOrder(this, dataPosition);
			}
		}
	}

	/**
	 * onCancelOrder receives exchange orders and onConfirmOrder every other activity type; v is
	 * this row and position is the value last passed to bindConsumeItemModel.
	 */
	public interface OnConsumeOrderCancelListener {
		public void onCancelOrder(View v, int position);

		public void onConfirmOrder(View v, int position);
	}
}
