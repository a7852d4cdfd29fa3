/*
 * Shows a paged list of prize records in a list fragment whose base class holds the shared
 * dataModel and listDataAdapter fields. Two request builders produce M036PrizeListRequest objects
 * with this fragment as their callback. One asks for the first batch. The other asks for the next
 * batch, offset by the number of records already held. The inner adapter reads the same dataModel
 * for its count and its rows, so whatever the base class stores there after a response is what the
 * list shows.
 */
package com.M.UI.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.views.PrizeRecordItemView;
import com.M.model.PrizeRecordItemModel;
import com.M.model.PrizeRecordModel;
import com.M.net.M036PrizeListRequest;
import com.M.net.MBaseAuthRequest;

public class PrizeFragment
    extends AbstractListFragment<PrizeRecordModel>
{

    @Override
    protected void buildListAdapter()
    {
        listDataAdapter = new PrizeListAdapter();
        getListView().setAdapter(listDataAdapter);

    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id)
    {
    }

    @Override
    protected MBaseAuthRequest<PrizeRecordModel> buildNewRequest()
    {
        M036PrizeListRequest request = new M036PrizeListRequest(this);
        request.setPagenum(20);
        request.setPageoffset(0);
        return request;
    }

    @Override
    protected MBaseAuthRequest<PrizeRecordModel> buildMoreRequest()
    {
        M036PrizeListRequest request = new M036PrizeListRequest(this);
        request.setPagenum(20);
        request.setPageoffset(0);
        if (dataModel != null)
        {
            // Offsets the next batch by the count of records already loaded. For example, after
            // one batch of 20 the offset becomes 20. With no data yet it stays 0, the same as a
            // fresh request.
            request.setPageoffset(dataModel.getNumber());
        }
        return request;
    }

    public class PrizeListAdapter
        extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // A missing model means an empty list. getView and getItem index the list up to
            // getNumber, so that count must not exceed the list's size.
            return dataModel == null ? 0 : dataModel.getNumber();
        }

        @Override
        public Object getItem(int position)
        {
            return dataModel.getListdata().get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row view when the list offers one, and otherwise builds a new row.
            PrizeRecordItemView prizeRecordItemView = convertView == null ? new PrizeRecordItemView(getActivity()) : (PrizeRecordItemView) convertView;
            PrizeRecordItemModel item = dataModel.getListdata().get(position);
            prizeRecordItemView.bindDataModel(item);
            return prizeRecordItemView;
        }

    }

}
