/*
 * Lists the two fixed password recovery choices with pull-to-refresh turned off, and forwards a
 * tap on either row to the hosting FindPasswordActivity. Row 0 starts SMS recovery and row 1 opens
 * the web recovery page. The adapter's labels and the click switch use the same indices, so they
 * must be changed together.
 */
package com.M.UI.launch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.M.UI.AbstractLocalListFragment;
import com.M.model.BaseModel;
import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FindPasswordMainFragment extends AbstractLocalListFragment<BaseModel> {

	@Override
	protected void buildListAdapter() {
		listDataAdapter = new FindPasswordAdapter();
		getListView().setAdapter(listDataAdapter);
	}

	@Override
	protected AdapterView.OnItemClickListener generateOnClickListener() {
		return listViewOnItemClickListener;
	}

	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if(!isHeaderView(position)){
				// Header rows shift list positions, so they are subtracted first; with one header,
				// position 2 becomes row 1. Casting getActivity means this fragment works only
				// inside FindPasswordActivity.
				int realposition = position - getListView().getHeaderViewsCount();
				switch(realposition){
					case 0:
					{
						FindPasswordActivity activity = (FindPasswordActivity) getActivity();
						activity.showFindPasswordBySms();
						break;
					}
					case 1:
					{
						FindPasswordActivity activity = (FindPasswordActivity) getActivity();
						activity.showFindPasswordBySecret();
						break;
					}
				}
			}
		}
	};
	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.DISABLED;
	}

	public class FindPasswordAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Each row's text is chosen by its position alone.
			View listItemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_find_passwd_item, null);
			TextView itemTitle = (TextView)listItemView.findViewById(R.id.txt_find_passwd_item);
			switch(i){
			case 0:
			{
				itemTitle.setText("短信找回");
				break;
			}
			case 1:
			{
				itemTitle.setText("密保问题找回");
				break;
			}
			}
			return listItemView;
		}
	}
}
