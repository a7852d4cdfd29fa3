/*
 * Loads up to 100 stores in one request and keeps the list and the map markers in step. The
 * request takes either the activity's place filters or its coordinates, never both, and a
 * successful load pushes the data to the activity's map and centres it on the first store. Tapping
 * a row centres the map on the matching marker and highlights that row.
 */
package com.M.UI.stores;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.views.SalesNetworkItemView;
import com.M.model.StoreListModel;
import com.M.model.StoreModel;
import com.M.net.M023DealerListRequest;
import com.M.net.MBaseAuthRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Stores list fragment
 * 
 */
public class StoresListFragment extends AbstractListFragment<StoreListModel> {

	/**
	 * Row to draw highlighted; -1 means none, and a successful load resets it to row 0.
	 */
	private int selectedListItem = -1;

	@Override
	protected void buildListAdapter() {
		// Create a new list adapter
		listDataAdapter = new StoresListAdapter();
		getListView().setAdapter(listDataAdapter);
	}

	@Override
	@SuppressWarnings({ "rawtypes" })
	protected void listViewItemClick(AdapterView parent, View view,
			int position, long id) {

		StoresActivity act = (StoresActivity) getActivity();
		// The list position is used directly as the marker index, which holds because markers are
		// added in list order.
		act.locateOverlay(position);
		selectedListItem = position;
		// Redraws the rows so that only the new selection appears highlighted.
		listDataAdapter.notifyDataSetChanged();
	}

	@Override
	protected MBaseAuthRequest<StoreListModel> buildNewRequest() {
		M023DealerListRequest request = new M023DealerListRequest(this);
		StoresActivity act = (StoresActivity) getActivity();
		// One page of at most 100 stores starting at offset 0.
		request.setPageoffset(0);
		request.setPagenum(100);
		
		request.setProvince(act.getLbsLocationProvince());
		request.setCity(act.getLbsLocationCity());
		request.setDistrict(act.getLbsLocationDistrict());

		// Coordinates are sent only when all three place fields are empty; for example, city
		// "Wuhan" alone clears latitude and longitude to "".
		if (StringUtils.isEmpty(request.getCity())
				&& StringUtils.isEmpty(request.getProvince())
				&& StringUtils.isEmpty(request.getDistrict())) {
			request.setLatitude(Double.toString(act.getLbsLatitude()));
			request.setLongitude(Double.toString(act.getLbsLongitude()));
		} else {
			// 以地名为查询条件时必须将经纬度清空，否则将被当有有效的查询条件会让结果查询不出来。
			request.setLatitude("");
			request.setLongitude("");
		}
		
		request.setKeyword(act.getLbsSearchKeyWord());
		return request;
	}

	@Override
	protected MBaseAuthRequest<StoreListModel> buildMoreRequest() {
		// Returning null means no further page is requested.
		return null;
	}

	/**
	 * Show footer items
	 */
	@Override
	protected boolean showFooterView() {
		return false;
	}

	/**
	 * Updates the map overlay with the loaded stores
	 */
	@Override
	protected void onLoadSuccess() {
		super.onLoadSuccess();

		// Markers are rebuilt from the same dataModel the list shows, and row 0 is centred and
		// highlighted.
		StoresActivity act = (StoresActivity) getActivity();
		act.updateOverlay(dataModel);
		act.locateOverlay(0);
		selectedListItem = 0;
	}

	/**
	 * Auto Refresh
	 */
	@Override
	protected boolean autoRefresh() {
		return false;
	}

	/**
	 * Store list adapter
	 * 
	 */
	public class StoresListAdapter extends BaseAdapter {

		public int getCount() {
			// The row count comes from getNumber(), while rows are read from getListdata(), so
			// both must agree.
			return dataModel == null ? 0 : dataModel.getNumber();
		}

		public Object getItem(int i) {
			return dataModel.getListdata().get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View view, ViewGroup viewgroup) {
			// Recycled rows are reused by casting, so every row view of this list is a
			// SalesNetworkItemView.
			SalesNetworkItemView itemView = ((view == null) ? new SalesNetworkItemView(
					getActivity()) : (SalesNetworkItemView) view);
			StoreModel storeDataModel = dataModel.getListdata().get(i);
			itemView.bindStoreDataModel(storeDataModel);
			if (selectedListItem == i) {
				itemView.setItemSelected(true);
			} else {
				itemView.setItemSelected(false);
			}
			return itemView;
		}

	}

	/**
	 * Clears the list and reloads the stores
	 */
	public void startRefreshStoreList() {
		// Drops the old data and redraws an empty list before showing the refresh spinner and
		// starting the load.
		this.dataModel = null;
		listDataAdapter.notifyDataSetChanged();
		getPullToRefreshListView().setRefreshing();
		this.onLoadRefresh();
	}
	
	/**
	 * 定位经销商列表到指定列
	 * @param pos
	 */
	public void locateStoreItem(int pos){
		// Scrolls only while data is loaded and pos is below the row count.
		if(dataModel!=null && pos < dataModel.getNumber()){
		    getListView().setSelection(pos);
		}
	}

}
