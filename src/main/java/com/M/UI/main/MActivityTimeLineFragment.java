/*
 * Shows a paged list of activity bulletins fetched from the server, 20 per page, and opens a
 * detail screen when an item is tapped. The base list fragment sends the request from
 * buildNewRequest for a fresh load or from buildMoreRequest for the next page, fills dataModel,
 * and then calls onLoadSuccess. onLoadSuccess publishes dataModel to the shared
 * GlobalShareTimeLineData singleton. When the fragment is recreated from saved state, the list is
 * restored from that singleton instead of being reloaded. The inner adapter reads dataModel
 * directly, so its row count follows getNumber of the current model.
 */
package com.M.UI.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.activity.BulletinDetailActivity;
import com.M.UI.views.ActivityBulletItemView;
import com.M.data.GlobalShareTimeLineData;
import com.M.model.ActivityBulletListItemModel;
import com.M.model.ActivityBulletListModel;
import com.M.net.M034ActivityBulletRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;

public class MActivityTimeLineFragment extends AbstractListFragment<ActivityBulletListModel> {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null) {
			// After recreation, the model that onLoadSuccess stored in the shared holder is
			// reused, and the adapter is told to redraw from it.
			dataModel = GlobalShareTimeLineData.getInstance().getBulletListModel();
			listDataAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void buildListAdapter() {
		listDataAdapter = new ActivityTimeLineAdapter();
		getListView().setAdapter(listDataAdapter);
	}

	@Override
	protected void onLoadSuccess() {
		super.onLoadSuccess();
		GlobalShareTimeLineData.getInstance().bindActivityBulletListData(dataModel);
	}

	@Override
	protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
		// The position is checked against getNumber, the same bound the adapter reports as its
		// count. The detail screen receives the item serialized to a string in the "model" extra.
		if (dataModel != null && position >= 0 && position < dataModel.getNumber()) {
			ActivityBulletListItemModel model = dataModel.getListdata().get(position);
			Intent intent = new Intent(getActivity(), BulletinDetailActivity.class);
			intent.putExtra("model", Utility.generateDataString(model));
			startActivity(intent);

		}
	}

	@Override
	protected MBaseAuthRequest buildNewRequest() {
		M034ActivityBulletRequest request = new M034ActivityBulletRequest(this);
		// A fresh load always starts at offset 0.
		request.setPageoffset(0);
		request.setPagenum(20);
		return request;
	}

	@Override
	protected MBaseAuthRequest buildMoreRequest() {
		M034ActivityBulletRequest request = new M034ActivityBulletRequest(this);
		request.setPagenum(20);
		// The next page starts where the loaded count ends: with 40 items loaded, the offset is 40
		// and the request asks for items 40 to 59. With no model yet, the offset keeps the
		// request's default.
		if (dataModel != null) {
			request.setPageoffset(dataModel.getNumber());
		}
		return request;
	}

	public class ActivityTimeLineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null model yields an empty list, so getItem and getView are not called until a
			// load has filled dataModel.
			if (dataModel == null)
				return 0;
			else
				return dataModel.getNumber();
		}

		@Override
		public Object getItem(int i) {
			// Assumes i is below getNumber and that getListdata holds at least that many entries.
			return dataModel.getListdata().get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			// Recycled views are cast back to ActivityBulletItemView, so this adapter must only be
			// given rows it created itself.
			ActivityBulletItemView bulletItemView = (convertView == null) ? new ActivityBulletItemView(getActivity()) : (ActivityBulletItemView) convertView;
			ActivityBulletListItemModel model = dataModel.getListdata().get(i);
			bulletItemView.bindActivityBulletModel(model);
			return bulletItemView;
		}
	}

}
