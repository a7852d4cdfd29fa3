/*
 * Shows dealer stores on a Baidu map above a list, and lets the user search by the current
 * location or by a chosen province, city and district. Location fixes from LocationManager and
 * address choices from StoresPopupAddressDialogFragment write the query fields and then ask
 * StoresListFragment to reload. The fragment reads those fields back through the getters to build
 * its request, and on success it calls updateOverlay and locateOverlay here. The map's store
 * markers share their index order with the list rows, so a list position selects the matching
 * marker.
 */
package com.M.UI.stores;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.library.IMyLocationListener;
import com.M.library.LocationManager;
import com.M.model.StoreListModel;
import com.M.model.StoreModel;
import com.M.mproduct.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the location listener and as the address dialog's callback, and both paths end in a list
 * reload.
 */
public class StoresActivity extends BaseActivity implements IMyLocationListener,StoresPopupAddressDialogFragment.StoresPopupAddressCallBack {

	private StoresListFragment storesListFragment;

	// 地图初始化
	static BMapManager mBMapMan = null;
	/**
	 * Holds one marker per loaded store, added in list order, so marker index i is list row i.
	 */
	MyOverlay mOverlay;

	private PopupOverlay popupOverlay; // 弹出泡泡图层，浏览节点时使用
	private MyLocationOverlay myLocationOverlay; // 定位图层

	@InjectView(R.id.fullScreenBtn)
	ImageButton fullScreenBtn;
	@InjectView(R.id.bottomLayout)
	View bottomLayout;
	@InjectView(R.id.bmapsView)
	MapView mMapView = null;

	// 定位信息

	private double lbsLatitude = 0;
	/**
	 * The coordinates stay 0 until the first fix arrives, and the list request sends them whenever
	 * no place filter is set.
	 */
	private double lbsLongitude = 0;
	/**
	 * An empty province, city and district together mean "search near my coordinates"; any of them
	 * set means "search by place name".
	 */
	private String lbsLocationProvince = "";
	private String lbsLocationCity = "";
	private String lbsLocationDistrict = "";
	/**
	 * Nothing in this class sets the keyword; it is only cleared, and it is passed through as the
	 * request keyword.
	 */
	private String lbsSearchKeyWord = "";

	public double getLbsLatitude() {
		return lbsLatitude;
	}

	public double getLbsLongitude() {
		return lbsLongitude;
	}

	public String getLbsLocationProvince() {
		return lbsLocationProvince;
	}

	public String getLbsLocationCity() {
		return lbsLocationCity;
	}

	public String getLbsLocationDistrict() {
		return lbsLocationDistrict;
	}

	public String getLbsSearchKeyWord() {
		return lbsSearchKeyWord;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// BMapManager is created before setContentView, so it already exists when the layout
		// holding the MapView is inflated.
		super.onCreate(savedInstanceState);

		// The manager is static, so it is created and initialised at most once per process and is
		// shared by every instance of this activity.
		if (mBMapMan == null) {
			mBMapMan = new BMapManager(getApplication());
			mBMapMan.init(null);
		}

		setContentView(R.layout.activity_stores);
		// Injection must come before initialiseLayout, because that method and initOverlay use
		// mMapView.
		ButterKnife.inject(this);
		initialiseValues(savedInstanceState);
		initialiseActionBar();
		initialiseLayout();

		// On recreation the fragment manager restores the old list fragment, and this field takes
		// it back, so later location fixes and address choices reload it.
		if (savedInstanceState == null) {
			// Create the list fragment and add it as our sole content.
			storesListFragment = new StoresListFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.addressList, storesListFragment).commit();
		} else {
			storesListFragment = (StoresListFragment) getSupportFragmentManager().findFragmentById(R.id.addressList);
		}
		
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before super.onDestroy, while the activity is still valid.
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pausing stops the map and the shared manager and unregisters this listener, so no
		// location fix reaches the activity while it is in the background.
		mMapView.onPause();
		if (mBMapMan != null) {
			mBMapMan.stop();
		}
		super.onPause();
		LocationManager.getInstance(this).unRegisterLocationListener(this);
	}

	@Override
	protected void onResume() {
		// Each resume registers this listener and then starts a request, so every return to the
		// screen produces a new fix, centres the map on it and reloads the list.
		mMapView.onResume();
		if (mBMapMan != null) {
			mBMapMan.start();
		}
		super.onResume();
		LocationManager.getInstance(this).registerLocationListener(this);
		LocationManager.getInstance(this).startLocationRequest();
	}

	@Override
	public void onRightMenuClicked() {
		// Opens the address picker with this activity as its callback; a confirm lands in
		// onStoresPopupAddressConfirm.
		StoresPopupAddressDialogFragment.show(this,this);
	}

	@OnClick(R.id.fullScreenBtn)
	public void onFullScreenBtn() {
		// Toggles the bottom list area; the button shows the collapse image while the map is full
		// screen and the expand image otherwise.
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			bottomLayout.setVisibility(View.GONE);
			fullScreenBtn.setBackgroundResource(R.drawable.map_collapse_btn);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			fullScreenBtn.setBackgroundResource(R.drawable.map_expand_btn);
		}
	}

	@OnClick(R.id.returnLocalBtn)
	public void onReturnLocalBtn() {
		// 查询条件将被清空
		lbsLocationProvince = "";
		lbsLocationCity = "";
		lbsLocationDistrict = "";
		lbsSearchKeyWord = "";
		// With every filter cleared, the next fix builds a coordinate-based request in
		// StoresListFragment.buildNewRequest.
		LocationManager.getInstance(this).startLocationRequest();
	}

	/**
	 * Initialise actionbar values
	 */
	private void initialiseActionBar() {
		initDefaultActionbar();
		NavigationBar navBar = (NavigationBar) this.getSupportActionBar()
				.getCustomView();
		navBar.getMenuNaviRight().setBackgroundResource(
				R.drawable.nav_search_btn);
		navBar.resetTitleMenu("销售网点");
	}

	private void initialiseValues(Bundle savedInstanceState) {
	}

	/**
	 * Initialise UI elements
	 */
	private void initialiseLayout() {
		// The map starts at a fixed centre at zoom 10 until the first location fix recentres it.
		mMapView.setBuiltInZoomControls(false);
		MapController mMapController = mMapView.getController();
		// 得到mMapView的控制权,可以用它控制和驱动平移和缩放
		GeoPoint point = new GeoPoint((int) (39.915 * 1E6),
				(int) (116.404 * 1E6));
		// 用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)
		mMapController.setCenter(point);// 设置地图中心点
		mMapController.setZoom(10);// 设置地图zoom级别
		initOverlay();
	}

	/**
	 * Update overlay point
	 */
	public void updateOverlay(StoreListModel storeListModel) {
		if (popupOverlay != null) {
			popupOverlay.hidePop();
		}
		mOverlay.removeAll();

		// A null model or a count of 0 shows only a message, worded for either the current area or
		// a searched area depending on whether a province filter is set.
		if (storeListModel == null || storeListModel.getNumber() == 0) {
			if (StringUtils.isEmpty(lbsLocationProvince)) {
				Crouton.makeText(this, "您所在的地区即将有示例门店开业，敬请关注",
						Style.INFO).show();
			} else {
				Crouton.makeText(this, "您所查找的地区即将有示例门店开业，敬请关注",
						Style.INFO).show();
			}
		} else {
			mMapView.getController().setZoom(10);
			Drawable marker = getResources().getDrawable(
					R.drawable.flag_map_overlay);

			// 添加overlays
			if (storeListModel != null) {
				// The loop runs over getListdata().size(), while the empty check above uses
				// getNumber().
				for (int i = 0; i < storeListModel.getListdata().size(); i++) {
					StoreModel item = storeListModel.getListdata().get(i);
					// Degrees become the integer microdegrees GeoPoint takes; for example,
					// latitude 31.2304 gives 31230400.
					GeoPoint gPoint = new GeoPoint((int) (item.latitude * 1E6),
							(int) (item.longitude * 1E6));
					OverlayItem goverlay = new OverlayItem(gPoint, item.title,
							item.address);
					goverlay.setMarker(marker);
					mOverlay.addItem(goverlay);
				}
			}

			mMapView.refresh();
		}
	}

	/**
	 * Create the stores overlay
	 */
	private void initOverlay() {
		Drawable marker = getResources().getDrawable(
				R.drawable.flag_map_overlay);
		mOverlay = new MyOverlay(marker, mMapView);
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();

		// Taps on the popup itself are ignored.
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
			}
		};
		popupOverlay = new PopupOverlay(mMapView, popListener);
	}

	/**
	 * 定位地图到指定节点
	 * 
	 * @param pos
	 */
	public void locateOverlay(int pos) {
		if (pos < mOverlay.size()) {
			OverlayItem item = mOverlay.getItem(pos);
			MapController mMapController = mMapView.getController();
			mMapController.setCenter(item.getPoint());
		}
	}

	/**
	 * 子类overlay
	 */
	public class MyOverlay extends ItemizedOverlay<OverlayItem> {

		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		public boolean onTap(int index) {
			// Builds a new TextView on every tap, with the tapped item's title, and shows it 40
			// units off the marker's point.
			OverlayItem item = getItem(index);

			TextView popupText = new TextView(StoresActivity.this);
			popupText
					.setBackgroundResource(R.drawable.list_item_bottom_line_bg_select);
			popupText.setPadding(10, 10, 10, 10);
			popupText.setText(item.getTitle());

			popupOverlay.showPopup(popupText, item.getPoint(), 40);
			mMapView.refresh();
			// Returning true marks the marker tap as handled.
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// A tap anywhere on the map hides an open popup first; returning false leaves the tap
			// unconsumed.
			if (popupOverlay != null) {
				popupOverlay.hidePop();
			}

			super.onTap(pt, mapView);
			return false;
		}

	}

	@Override
	public void onReceiveLocation(double latitude, double longitude,
			String address) {

		// The coordinates are stored first, because the list reload at the end reads them through
		// the getters.
		lbsLatitude = latitude;
		lbsLongitude = longitude;
		// add the current location
		MapController mMapController = mMapView.getController();
		GeoPoint point = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
		mMapController.setCenter(point);

		// Remove old location point
		if (myLocationOverlay != null) {
			mMapView.getOverlays().remove(myLocationOverlay);
			myLocationOverlay = null;
		}

		myLocationOverlay = new MyLocationOverlay(mMapView);
		LocationData locData = new LocationData();
		locData.latitude = latitude;
		locData.longitude = longitude;
		// 设置定位数据
		locData.direction = 2.0f;
		myLocationOverlay.setData(locData);
		mMapView.getOverlays().add(myLocationOverlay);
		mMapView.refresh();

		// The list fragment can be absent, and then the map still updates but no reload starts.
		if (storesListFragment != null) {
			storesListFragment.startRefreshStoreList();
		}

	}

	@Override
	public void onStoresPopupAddressConfirm(String province, String city,
			String zone) {
		// Only the place filters change; the stored coordinates remain but are not sent while any
		// of these filters is non-empty.
		lbsLocationProvince = province;
		lbsLocationCity = city;
		lbsLocationDistrict = zone;

		if (storesListFragment != null) {
			storesListFragment.startRefreshStoreList();
		}
		
	}


}
