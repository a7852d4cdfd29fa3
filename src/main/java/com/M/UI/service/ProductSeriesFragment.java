/*
 * Lists product series in a single-column grid loaded by M032 and passes a tapped series to the
 * hosting activity. The click handler casts its activity to ProductSeriesActivity, so this
 * fragment only works inside that screen.
 */
package com.M.UI.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractGridFragment;
import com.M.UI.views.ProductSeriesItemView;
import com.M.model.ProductSeriesListModel;
import com.M.net.M032ProductSeriesListRequest;
import com.M.net.MBaseAuthRequest;

/**
 * The product series (M032), one wide cell per row; a cell opens the series' products.
 */
public class ProductSeriesFragment extends AbstractGridFragment<ProductSeriesListModel> {

    @Override
    protected void buildListAdapter() {
        // One column makes each series cell span the full width.
        getGridView().setNumColumns(1);
        gridAdapter = new ProductSeriesAdapter();
        getGridView().setAdapter(gridAdapter);
    }

    @Override
    protected void gridViewItemClick(AdapterView parent, View view, int position, long id) {
        // Out-of-range taps and taps before the first load are ignored; any other tap goes to the
        // activity, which must be a ProductSeriesActivity for the cast to succeed.
        if (dataModel == null || position < 0 || position >= dataModel.getNumber()) return;
        ((ProductSeriesActivity) getActivity()).showSeriesProducts(dataModel.getListdata().get(position));
    }

    @Override
    protected MBaseAuthRequest<ProductSeriesListModel> buildRefreshRequest() {
        // No paging values are set, so the whole list comes from one request with its defaults.
        return new M032ProductSeriesListRequest(this);
    }

    public class ProductSeriesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // dataModel is null until the load finishes, which leaves the grid empty.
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
            ProductSeriesItemView itemView = convertView == null ? new ProductSeriesItemView(getActivity()) : (ProductSeriesItemView) convertView;
            itemView.bindProductSeriesDataModel(dataModel.getListdata().get(position));
            return itemView;
        }
    }
}
