/*
 * Province, city and zone picker built from three single-choice lists backed by CityDbAdapter. A
 * province click reloads the city list, which picks its first row as the current city and then
 * reloads the zone list; a city click reloads only the zones. The ids the clicks use come from the
 * adapter's database ids, not from list positions. Either button removes the fragment.
 */
package com.M.UI.stores;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.M.core.BaseFragment;
import com.M.database.CityDbAdapter;
import com.M.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class StoresQueryFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * The application context is used for database access so that CityDbAdapter does not hold the
	 * activity.
	 */
	private Context mContext;

	private ListView provinceList;
	private ListView cityList;
	private ListView zoneList;
	
	/**
	 * The first city list is loaded for province id 1, whichever province row is checked at start.
	 */
	private int mCurrentProvince = 1;
	private int mCurrentCity = 1;
	/**
	 * Updated only by zone clicks.
	 */
	private int mCurrentZone = 0;

	/**
	 * Caches the row's text view so recycled rows skip findViewById.
	 */
	private class ViewHolder {
        TextView storeName;
    }
	
	/**
	 * Creating fragment window
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity().getApplicationContext();
		View theView = inflater.inflate(R.layout.stores_query_layout,
				container, false);
		buildLayout(inflater, theView);
		return theView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// build address list adapters
		buildListAdapter();

	}

	/**
	 * Build layout elements
	 * 
	 * @param inflater
	 * @param theView
	 */
	protected void buildLayout(LayoutInflater inflater, View theView) {

		provinceList = (ListView) theView.findViewById(R.id.provinceList);
		cityList = (ListView) theView.findViewById(R.id.cityList);
		zoneList = (ListView) theView.findViewById(R.id.zoneList);
		
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		zoneList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		provinceList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);
		zoneList.setOnItemClickListener(this);

		Button btnOK = (Button) theView.findViewById(R.id.btnOK);
		Button btnCancel = (Button) theView.findViewById(R.id.btnCancel);
		btnOK.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	/**
	 * 创建地址列表
	 */
	private void buildListAdapter() {

		// The order matters: the city build sets mCurrentCity from its first row, and the zone
		// build then reads it.
		buildProvinceListAdapter();
		buildCityListAdapter();
		buildZoneListAdapter();
	}

	/**
	 * 创建省列表
	 */
	private void buildProvinceListAdapter() {
		QueryListAdapter listAdapter = new QueryListAdapter(CityDbAdapter.getInstance(mContext)
				.getProvince());
		provinceList.setAdapter(listAdapter);

		// 设置默认选项
		provinceList.setItemChecked(0, true);
	}

	/**
	 * 创建市列表
	 */
	private void buildCityListAdapter() {
		// list.get(0) needs at least one city for the province; an empty result throws, and a null
		// result fails on the same call.
		ArrayList<CityDbAdapter.QueryBase> list = CityDbAdapter.getInstance(mContext)
				.getCities(mCurrentProvince);
		QueryListAdapter listAdapter = new QueryListAdapter(list);
		cityList.setAdapter(listAdapter);

		// 设置默认选项
		mCurrentCity = list.get(0).id;
		// Row 0 is checked to match the city chosen as current.
		cityList.setItemChecked(0, true);
	}
	
	/**
	 * 创建地区列表
	 */
	private void buildZoneListAdapter() {
		QueryListAdapter listAdapter = new QueryListAdapter(CityDbAdapter.getInstance(mContext)
				.getZone(mCurrentCity));
		zoneList.setAdapter(listAdapter);

		// 设置默认选项
		zoneList.setItemChecked(0, true);
	}
	
	/**
	 * getItemId returns the row's database id, so onItemClick receives that id and not the row
	 * position.
	 */
	public class QueryListAdapter extends BaseAdapter {
		
		private List<CityDbAdapter.QueryBase> mData;
		public QueryListAdapter(List<CityDbAdapter.QueryBase> data) {
			mData = data;
		}
		
		@Override
		public int getCount() {
			// A null list shows no rows; getItem, getItemId and getView still need a non-null
			// list.
			return mData == null ? 0 : mData.size();
		}

		@Override
		public Object getItem(int index) {
			return mData.get(index);
		}

		@Override
		public long getItemId(int index) {
			return mData.get(index).id;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			// Rows are inflated without a parent and reused through their ViewHolder tag.
			LayoutInflater mInflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();

				view = mInflater.inflate(R.layout.list_zone_item, null);
				holder.storeName = (TextView) view.findViewById(R.id.text1);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			CityDbAdapter.QueryBase store = mData.get(i);
			holder.storeName.setText(store.name);
			return view;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((ListView)parent).setItemChecked(position, true);
		int pID = parent.getId();
		switch(pID){
		case R.id.provinceList:
			// The long item id is cast to int, the type of the ids the CityDbAdapter queries take.
			mCurrentProvince = (int)id;
			// Changing the province rebuilds the cities and then the zones, because the zone list
			// depends on the city chosen first.
			buildCityListAdapter();
			buildZoneListAdapter();
			break;
		case R.id.cityList:
			mCurrentCity = (int)id;
			buildZoneListAdapter();
			break;
		case R.id.zoneList:
			mCurrentZone = (int)id;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Both the OK and the Cancel branch fall through to the same removal below.
		int id = v.getId();
		if(id == R.id.btnOK){
			
		}
		else if(id == R.id.btnCancel){
			
		}
		// Every click reaching this handler removes this fragment from the activity's fragment
		// manager.
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
	}

}
