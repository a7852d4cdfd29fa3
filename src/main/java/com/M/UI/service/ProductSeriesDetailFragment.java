/*
 * Shows the products of one series in a grid, fetched by M033 using the series id from the
 * fragment's arguments as catid. The grid base class loads through buildRefreshRequest, and the
 * adapter reads the resulting dataModel. Tapping a cell opens BrowserWebActivity as a product
 * page, which gets the share-only toolbar.
 */
package com.M.UI.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractGridFragment;
import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.views.ProductItemView;
import com.M.model.ProductSeriesDetailItemModel;
import com.M.model.ProductSeriesDetailListModel;
import com.M.net.M033ProductSeriesDetailListRequest;
import com.M.net.MBaseAuthRequest;

/**
 * The products of one series (M033, catid = the series id); a cell opens the product page.
 */
public class ProductSeriesDetailFragment extends AbstractGridFragment<ProductSeriesDetailListModel> {

    private static final String KEY_CATID = "catid";

    /**
     * Series id read from the arguments; it is null if the fragment was created without
     * newInstance.
     */
    private String catid;

    /**
     * Keeps the id in the arguments so a fragment recreated by the system still knows its series.
     */
    public static ProductSeriesDetailFragment newInstance(String catid) {
        ProductSeriesDetailFragment fragment = new ProductSeriesDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CATID, catid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catid = getArguments().getString(KEY_CATID);
    }

    @Override
    protected void buildListAdapter() {
        gridAdapter = new ProductAdapter();
        getGridView().setAdapter(gridAdapter);
    }

    @Override
    protected void gridViewItemClick(AdapterView parent, View view, int position, long id) {
        // dataModel stays null until the first load finishes, so taps before then are ignored.
        if (dataModel == null || position < 0 || position >= dataModel.getNumber()) return;

        ProductSeriesDetailItemModel item = dataModel.getListdata().get(position);
        Intent intent = new Intent(getActivity(), BrowserWebActivity.class);
        intent.putExtra(MConstant.WEBBROWSER_URL_KEY, item.url);
        intent.putExtra(MConstant.WEBBROWSER_TITLE_KEY, item.title);
        // The product type makes BrowserWebActivity show the share button without comments, so no
        // comment count or model is passed.
        intent.putExtra(MConstant.WEBBROWSER_TYPE_KEY, MConstant.WEBBROWSER_TYPE_PRODUCT);
        // The product's pid is passed as the id, which BrowserWebActivity uses as the share tid.
        intent.putExtra(MConstant.WEBBROWSER_ID_KEY, item.pid);
        startActivity(intent);
    }

    @Override
    protected MBaseAuthRequest<ProductSeriesDetailListModel> buildRefreshRequest() {
        // 网格没有加载更多：一次取完整个系列
        M033ProductSeriesDetailListRequest request = new M033ProductSeriesDetailListRequest(this);
        request.setCatid(catid);
        request.setPageoffset(0);
        // At most 100 products are fetched, and without load-more a larger series shows only its
        // first 100.
        request.setPagenum(100);
        return request;
    }

    public class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // dataModel is null before the first load, so the grid shows nothing instead of
            // failing.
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
            ProductItemView itemView = convertView == null ? new ProductItemView(getActivity()) : (ProductItemView) convertView;
            itemView.bindProductDetailDataModel(dataModel.getListdata().get(position));
            return itemView;
        }
    }
}
