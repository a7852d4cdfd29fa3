/*
 * Shows the goods offered in the shake campaign and starts a shake attempt when the device is
 * shaken. onCreate inflates the layout and binds the views, then wires the adapter, the shake
 * listener and pull-to-refresh. On first creation it also fetches the goods list, and a successful
 * response fills goodsListModel, the intro text and the list. While shakeListRequest is non-null a
 * list fetch is in flight and shakes are ignored. Otherwise a shake plays the icon animation, and
 * at its end PointsShakeProcessActivity is opened with the campaign aid. That activity's message
 * comes back as a Crouton.
 */
package com.M.UI.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.views.NavigationBar;
import com.M.UI.views.ShakeItemView;
import com.M.core.BaseActivity;
import com.M.library.ShakeListener;
import com.M.model.ActivityGoodsListModel;
import com.M.model.ActivityGoodsModel;
import com.M.mproduct.R;
import com.M.net.M037ActivityGoodsListRequest;
import com.M.net.MBaseRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import org.apache.commons.lang.StringUtils;

public class PointsShakeActivity extends BaseActivity implements
		SingleRequestHelper.OnSingleRequestListener {

	@InjectView(R.id.txt_intro)
	TextView txtIntro;

	@InjectView(R.id.view_horizontal_list)
	HListView horizontalListView;

	@InjectView(R.id.img_shake_icon)
	ImageView imgShakeIcon;

	@InjectView(R.id.scrollview_shake)
	PullToRefreshScrollView pullRefreshScrollView;
	/**
	 * Inner ScrollView of the pull-to-refresh wrapper, set at the end of initialiseLayout.
	 */
	ScrollView scrollView;

	// 摇动监听器
	private ShakeListener mShakeListener = null;

	/**
	 * Latest list response, null until the first success; the adapter, the intro text and
	 * startShakeProcess all read it.
	 */
	private ActivityGoodsListModel goodsListModel;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shake);
		// Must follow setContentView, because the views are looked up in the inflated layout and
		// initialiseLayout uses the fields filled here.
		ButterKnife.inject(this);

		initialiseValues(savedInstanceState);
		initialiseActionBar();
		initialiseLayout();

		// After recreation goodsListModel is not restored, so the list stays empty until the user
		// pulls to refresh.
		if (savedInstanceState == null) {
			startRefresh();
		}
	}

	private void initialiseActionBar() {
		initDefaultActionbar();
		NavigationBar navigationBar = (NavigationBar) getSupportActionBar()
				.getCustomView();

		navigationBar.disableRightMenu(true);
		navigationBar.resetTitleMenu("摇一摇得大奖");
	}

	private void initialiseValues(Bundle savedInstanceState) {
	}

	private void initialiseLayout() {

		// The adapter must exist before any list response arrives, since onSingleRequestSuccess
		// calls notifyDataSetChanged on it.
		adapter = new ShakeAdapter();
		horizontalListView.setAdapter(adapter);
		horizontalListView.setOnItemClickListener(onShakeItemClickListener);
		// Created here but only started in onResume, which runs after onCreate.
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new MyShakeListener());

		pullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						startRefresh();
					}
				});

		scrollView = pullRefreshScrollView.getRefreshableView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Shake detection runs only between onResume and onPause, while the screen is in the
		// foreground.
		mShakeListener.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mShakeListener.stop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result of PointsShakeProcessActivity: its "shakeresp" text shows as info for RESULT_OK
		// and as an alert otherwise. For example, cancelling the contact form returns RESULT_OK
		// with a cancel message, so it appears as info.
		if (requestCode == MConstant.SHAKE_PROCESS_ACTIVITY_REQUEST && data != null) {

			String msg = data.getStringExtra("shakeresp");
			if (resultCode == RESULT_OK) {
				Crouton.makeText(this, msg, Style.INFO).show();
			} else {
				Crouton.makeText(this, msg, Style.ALERT).show();
			}
		}
	}

	@Override
	public void onSingleRequestSuccess(MBaseRequest baseRequest) {

		// The refresh indicator is closed on every success, whichever request it belongs to.
		pullRefreshScrollView.onRefreshComplete();

		// Identity check, so only the request currently held in shakeListRequest is handled.
		if (baseRequest == shakeListRequest) {

			this.goodsListModel = (ActivityGoodsListModel) baseRequest
					.getModel();

			// A count of zero or less shows the "not yet started" text; otherwise the cost per
			// shake is shown. needmoney " 10 " becomes "10", and null becomes empty.
			if (goodsListModel.getNumber() <= 0) {
				txtIntro.setText("摇一摇活动还在筹备中，敬请期待");
			} else {
				txtIntro.setText("摇一摇活动每摇一次需要消耗"
						+ StringUtils.trimToEmpty(goodsListModel.needmoney)
						+ "董元");
			}

			adapter.notifyDataSetChanged();

			// Clearing the request re-enables shakes, since onShake and onAnimationEnd only
			// proceed while it is null.
			shakeListRequest = null;
			shakeListRequestHelper = null;
		}
	}

	@Override
	public void onSingleRequestFail(MBaseRequest baseRequest) {

		pullRefreshScrollView.onRefreshComplete();

		// Clearing the request re-enables shakes; goodsListModel keeps any earlier successful
		// response.
		shakeListRequest = null;
	}

	@Override
	public void onSingleRequestCancel(MBaseRequest baseRequest) {
		pullRefreshScrollView.onRefreshComplete();

		shakeListRequest = null;
	}

	// 外部自定义的回调接口
	private class MyShakeListener implements ShakeListener.OnShakeListener {

		/**
		 * Shakes are ignored while a list fetch is in flight.
		 */
		public void onShake() {
			if (shakeListRequest == null) {
				startShakeAnim();
			}
		}
	}

	private void startShakeAnim() {
		Animation ptShake = AnimationUtils.loadAnimation(this, R.anim.shake);
		ptShake.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Checked again at the end, because a pull-to-refresh may have started while the
				// animation ran.
				if (shakeListRequest == null)
					startShakeProcess();
			}
		});

		// With no icon view, no animation runs and startShakeProcess is never reached.
		if (imgShakeIcon != null) {
			imgShakeIcon.startAnimation(ptShake);
		}
	}

	private M037ActivityGoodsListRequest shakeListRequest;
	private SingleRequestHelper<M037ActivityGoodsListRequest> shakeListRequestHelper;

	private void startRefresh() {

		shakeListRequestHelper = new SingleRequestHelper<M037ActivityGoodsListRequest>(
				this, null);
		shakeListRequest = new M037ActivityGoodsListRequest(
				shakeListRequestHelper);
		// Paging values are fixed at 100 from offset 0, and no later page is requested.
		shakeListRequest.setPagenum(100);
		shakeListRequest.setPageoffset(0);
		shakeListRequest.setType(MConstant.POINTSCONSUME_TYPE_SHAKE);

		shakeListRequestHelper.startRequest(shakeListRequest, "正在请求...", MConstant.SHAKE_LOAD_PROGRESS_REQUEST);
	}

	private void startShakeProcess() {
		// Needs both a loaded list and a non-empty aid; otherwise an alert asks the user to go
		// back and retry.
		if (goodsListModel != null
				&& !StringUtils.isEmpty(goodsListModel.aid)) {

			Intent intent = new Intent(this, PointsShakeProcessActivity.class);
			intent.putExtra("aid", goodsListModel.aid);
			// The outcome returns through onActivityResult under SHAKE_PROCESS_ACTIVITY_REQUEST.
			startActivityForResult(intent, MConstant.SHAKE_PROCESS_ACTIVITY_REQUEST);
		} else {
			Crouton.makeText(this, "活动请求数据未准备好，请返回重试！", Style.ALERT).show();
		}

	}

	public class ShakeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports zero rows until a response with a non-null data list has arrived.
			return (goodsListModel != null && goodsListModel.data != null) ? goodsListModel.data
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return goodsListModel.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles convertView; every row this adapter creates is a ShakeItemView, so the cast
			// holds.
			ShakeItemView shakeItemView = (convertView == null) ? new ShakeItemView(
					PointsShakeActivity.this) : (ShakeItemView) convertView;

			ActivityGoodsModel iModel = goodsListModel.data
					.get(position);
			shakeItemView.bindShakeItemDataModel(iModel);

			return shakeItemView;
		}
	}

	private ShakeAdapter adapter;

	private AdapterView.OnItemClickListener onShakeItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Opens the tapped item's url in BrowserWebActivity as a normal goods page with a
			// fixed title.
			ActivityGoodsModel activityGoodsModel = (ActivityGoodsModel) adapter
					.getItem(position);

			Intent commodityIntent = new Intent(PointsShakeActivity.this,
					BrowserWebActivity.class);
			commodityIntent.putExtra("type", MConstant.WEBBROWSER_TYPE_GOODS_NORMAL);
			commodityIntent.putExtra("title", "商品信息");
			commodityIntent.putExtra("url", activityGoodsModel.url);

			startActivity(commodityIntent);
		}

	};
}
