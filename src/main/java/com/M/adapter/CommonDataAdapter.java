/*
 * Serves list rows from an AbstractListModel and hands row creation to a
 * CommonDataAdapterInterface. The count and the items come from the model, while getView passes
 * every request to the interface. A null model gives an empty list, and with no interface set
 * getView returns null.
 */
package com.M.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.M.model.AbstractListModel;
import com.M.model.AbstractModel;

public class CommonDataAdapter<T extends AbstractModel> extends BaseAdapter {
	AbstractListModel<T> dataModel;
	CommonDataAdapterInterface adapterInterface;
	
	public CommonDataAdapter(AbstractListModel<T> dataModel) {
		this.dataModel = dataModel;
	}
	
	public void setAdapterInterface(CommonDataAdapterInterface adapterInterface) {
		this.adapterInterface = adapterInterface;
	}

	@Override
	public int getCount() {
		// The count comes from getNumber and not from the list's size, but getItem indexes
		// getListdata, so the two must agree.
		return dataModel == null ? 0 : dataModel.getNumber();
	}

	@Override
	public Object getItem(int position) {
		return dataModel == null ? null : dataModel.getListdata().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids are not stable when items are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return adapterInterface == null ? null : adapterInterface.onGetView(position, convertView, parent);
	}

	public interface CommonDataAdapterInterface {
		public View onGetView(int position, View convertView, ViewGroup parent);
	}
}
