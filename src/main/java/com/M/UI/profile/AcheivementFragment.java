/*
 * Shows a list of QR consumption records for one user under a personal-info header. The first
 * request takes its user ID from the hosting AchievementActivity. On load success the same data
 * model feeds both the header and the adapter rows, and no request for further pages is ever
 * built.
 */
package com.M.UI.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.views.AchivementListItemView;
import com.M.UI.views.PersonInfoHeadView;
import com.M.model.QRConsumeItemModel;
import com.M.model.QRConsumeListModel;
import com.M.net.M049QRConsumeListRequest;
import com.M.net.MBaseAuthRequest;

public class AcheivementFragment extends AbstractListFragment<QRConsumeListModel> {
    private PersonInfoHeadView infoHeadView;

    public AcheivementFragment() {
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new AchievementListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
    }

    @Override
    protected MBaseAuthRequest<QRConsumeListModel> buildNewRequest() {
        // The cast requires this fragment to be hosted by AchievementActivity; any other host
        // throws ClassCastException here.
        AchievementActivity achivementActivity = (AchievementActivity) this.getActivity();
        M049QRConsumeListRequest request = new M049QRConsumeListRequest(this);
        request.setUid(achivementActivity.getUserID());
        return request;
    }

    @Override
    protected MBaseAuthRequest<QRConsumeListModel> buildMoreRequest() {
        // Returns null instead of a request for further pages, so buildNewRequest is the only
        // request this fragment supplies.
        return null;
    }

    @Override
    protected void setupHeaderView() {
        infoHeadView = new PersonInfoHeadView(getActivity());
        // The header starts with no person data and only gets its QR consumption figures later, in
        // onLoadSuccess.
        infoHeadView.bindPersonInfoData(null);
        getListView().addHeaderView(infoHeadView);
    }

    @Override
    protected boolean showFooterView() {
        return false;
    }

    @Override
    protected void onLoadSuccess() {
        super.onLoadSuccess();
        // Reads dataModel after the superclass has handled the load, so the header shows the same
        // model the rows use.
        infoHeadView.bindQRConsumeData(dataModel);
    }


    public class AchievementListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from the model's getNumber rather than the list size, and it is
            // zero until a model has loaded.
            return dataModel == null ? 0 : dataModel.getNumber();
        }

        @Override
        public Object getItem(int i) {
            return dataModel.getListdata().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AchivementListItemView achivementListItemView;
            if (view == null) {
                // A new row view is made only when there is no recycled view; a recycled one is
                // simply rebound below.
                achivementListItemView = new AchivementListItemView(AcheivementFragment.this.getActivity());
            } else {
                achivementListItemView = (AchivementListItemView) view;
            }

            QRConsumeItemModel achievementModel = dataModel.getListdata().get(i);
            achivementListItemView.bindAchievementData(achievementModel);

            return achivementListItemView;
        }
    }
}
