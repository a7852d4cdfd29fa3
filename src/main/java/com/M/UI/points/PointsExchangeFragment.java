/*
 * Lists exchangeable goods in pages of 20 through the list base class. buildNewRequest loads from
 * offset 0, and buildMoreRequest continues from the number of items dataModel already holds. Each
 * row is an ExchangeListItemView bound to the goods at its position. Tapping a row opens
 * PointsDealWebBrowserActivity with the exchange type and the goods serialized by
 * Utility.generateDataString.
 */
package com.M.UI.points;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.MConstant;
import com.M.UI.views.ExchangeListItemView;
import com.M.model.PointsExchangeGoodsListModel;
import com.M.model.PointsExchangeGoodsModel;
import com.M.net.M011PointsExchangeGoodsListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;

public class PointsExchangeFragment extends AbstractListFragment<PointsExchangeGoodsListModel> {



    @Override
    protected void buildListAdapter() {
        listDataAdapter = new PointsExchangeAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // Ignores positions outside the loaded items, such as -1 or one equal to getNumber().
        if (position >= 0 && position < dataModel.getNumber()) {

            PointsExchangeGoodsModel pointsExchangeGoodsModel = dataModel.getListdata().get(position);
            Intent activityIntent = new Intent(getSupportActivity(), PointsDealWebBrowserActivity.class);
            activityIntent.putExtra("type", MConstant.POINTSCONSUME_TYPE_EXCHANGE);
            // The goods travel as a string produced by Utility.generateDataString, not as the
            // model object itself.
            activityIntent.putExtra("model", Utility.generateDataString(pointsExchangeGoodsModel));
            startActivity(activityIntent);
        }
    }

    @Override
    protected MBaseAuthRequest<PointsExchangeGoodsListModel> buildNewRequest() {
        M011PointsExchangeGoodsListRequest exchangeGoodsListRequest = new M011PointsExchangeGoodsListRequest(this);
        exchangeGoodsListRequest.setPagenum(20);
        exchangeGoodsListRequest.setPageoffset(0);
        return exchangeGoodsListRequest;
    }

    @Override
    protected MBaseAuthRequest<PointsExchangeGoodsListModel> buildMoreRequest() {
        M011PointsExchangeGoodsListRequest exchangeGoodsListRequest = new M011PointsExchangeGoodsListRequest(this);
        exchangeGoodsListRequest.setPagenum(20);
        if (dataModel != null) {
            // The offset is the count already loaded; for example, after two pages of 20 it is 40,
            // so the next request asks for 20 items starting at 40.
            exchangeGoodsListRequest.setPageoffset(dataModel.getNumber());
        } else {
            exchangeGoodsListRequest.setPageoffset(0);
        }
        return exchangeGoodsListRequest;
    }

    public class PointsExchangeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows until the first page arrives, so the other adapter methods are
            // only called once dataModel is set.
            return dataModel == null ? 0 : dataModel.getNumber();
        }

        @Override
        public Object getItem(int position) {
            return dataModel.getListdata().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ExchangeListItemView exchangeListItemView;

            // A recycled view is reused; the cast holds because this getView is the only place
            // rows are created.
            if (convertView == null) {
                exchangeListItemView = new ExchangeListItemView(getActivity());
            } else {
                exchangeListItemView = (ExchangeListItemView) convertView;
            }

            PointsExchangeGoodsModel pointsExchangeGoodsModel = dataModel.getListdata().get(position);
            exchangeListItemView.bindExchangeItemData(pointsExchangeGoodsModel);

            return exchangeListItemView;
        }
    }
}
