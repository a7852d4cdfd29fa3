/*
 * Shows a fixed, non-refreshable list of three image rows, each opening a points screen: exchange,
 * lightning deal, or shake. The adapter and the click listener both key off the same row index, 0
 * to 2, so a reorder in one must be mirrored in the other. Clicks are shifted past any list header
 * views before the index is matched.
 */
package com.M.UI.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractLocalListFragment;
import com.M.UI.points.PointsExchangeActivity;
import com.M.UI.points.PointsLightningDealActivity;
import com.M.UI.points.PointsShakeActivity;
import com.M.UI.views.PointsActivityItemView;
import com.M.model.BaseModel;
import com.M.mproduct.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MPointsActivityFragment extends AbstractLocalListFragment<BaseModel> {

	@Override
	protected void buildListAdapter() {
		listDataAdapter = new PointsActivityAdapter();
		getListView().setAdapter(listDataAdapter);
	}

	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Header rows are ignored. Subtracting getHeaderViewsCount maps a list position to an
			// adapter row: with one header, position 1 becomes row 0 and opens the exchange
			// screen.
			if (!isHeaderView(position)) {
				position = position - getListView().getHeaderViewsCount();
				switch (position) {
				case 0: {
					Intent intent = new Intent(getActivity(), PointsExchangeActivity.class);
					startActivity(intent);
					break;
				}
				case 1: {
					Intent intent = new Intent(getActivity(), PointsLightningDealActivity.class);
					startActivity(intent);
					break;
				}
				case 2: {
					Intent intent = new Intent(getActivity(), PointsShakeActivity.class);
					startActivity(intent);
					break;
				}
				default:
					break;
				}
			}
		}
	};

	@Override
	protected AdapterView.OnItemClickListener generateOnClickListener() {
		return listViewOnItemClickListener;
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		// Pull-to-refresh is turned off because the rows are local and never change.
		return PullToRefreshBase.Mode.DISABLED;
	}

	public class PointsActivityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Always three rows, matching the three cases in the click listener and in getView.
			return 3;
		}

		@Override
		public Object getItem(int i) {
			// No data object backs a row; the index alone chooses the image and the target screen.
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			// A recycled view keeps its previous image until the switch below sets the one for
			// this row.
			PointsActivityItemView activityItemView = (convertView == null) ? new PointsActivityItemView(getActivity()) : (PointsActivityItemView) convertView;
			switch (i) {
			case 0: {
				activityItemView.getImgPointsActivity().setImageResource(R.drawable.item_changedeal);
			}
				break;
			case 1: {
				activityItemView.getImgPointsActivity().setImageResource(R.drawable.item_lightningdeal);
			}
				break;
			case 2: {
				activityItemView.getImgPointsActivity().setImageResource(R.drawable.item_shakedeal);
			}
				break;
			default:
				break;
			}
			return activityItemView;
		}
	}

}
