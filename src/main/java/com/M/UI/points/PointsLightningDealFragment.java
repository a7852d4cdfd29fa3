/*
 * Lists lightning-deal goods in pages of 20 and redraws the visible rows once a second while the
 * fragment is resumed. Tapping a row's deal control calls onLightningDeal, which hands the goods
 * to PointsLightningDealHelper. That helper handles the deal request, the confirmation screen and
 * the info submission. The fragment passes progress-dialog cancellations and activity results on
 * to the helper. Tapping the row body instead opens PointsDealWebBrowserActivity with the
 * lightning-deal type and the serialized goods.
 */
package com.M.UI.points;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.MConstant;
import com.M.UI.views.LightningDealListItemView;
import com.M.model.ActivityGoodsListModel;
import com.M.model.ActivityGoodsModel;
import com.M.net.M037ActivityGoodsListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;
import com.M.utils.log.AppLogger;

import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;

public class PointsLightningDealFragment extends AbstractListFragment<ActivityGoodsListModel>
        implements LightningDealListItemView.OnLightningDealListener, ISimpleDialogCancelListener {


    /**
     * Its only job is to trigger a redraw on each tick; it exists only between onResume and
     * onPause.
     */
    private class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            AppLogger.d("onTick:"+ millisUntilFinished) ;
            // Skips the redraw before the first page has loaded.
            if(dataModel != null) {
                listDataAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFinish() {
        }

    }

    PointsLightningDealHelper pointsLightningDealHelper;
    private CountTimer countTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper gets this fragment as its target, so its progress dialogs report cancellation
        // here and its confirmation screen's result comes back to this fragment.
        pointsLightningDealHelper = new PointsLightningDealHelper(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the list every second while visible
        countTimer = new CountTimer(Long.MAX_VALUE, 1000l);
        countTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer on pause ends redraws while the fragment is not in the foreground;
        // onResume builds a fresh timer each time, so timers never pile up.
        if(countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new LightningDealAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        // Ignores positions outside the loaded items.
        if (position >= 0 && position < dataModel.getNumber()) {

            ActivityGoodsModel activityGoodsModel = dataModel.getListdata().get(position);
            Intent activityIntent = new Intent(getSupportActivity(), PointsDealWebBrowserActivity.class);
            activityIntent.putExtra("type", MConstant.POINTSCONSUME_TYPE_LIGHTNINGDEAL);
            activityIntent.putExtra("model", Utility.generateDataString(activityGoodsModel));
            startActivity(activityIntent);
        }
    }

    @Override
    protected MBaseAuthRequest<ActivityGoodsListModel> buildNewRequest() {
        M037ActivityGoodsListRequest goodsListRequest = new M037ActivityGoodsListRequest(this);
        // Asks the activity-goods list request for lightning-deal items only.
        goodsListRequest.setType(MConstant.POINTSCONSUME_TYPE_LIGHTNINGDEAL);
        goodsListRequest.setPagenum(20);
        goodsListRequest.setPageoffset(0);
        return goodsListRequest;
    }

    @Override
    protected MBaseAuthRequest<ActivityGoodsListModel> buildMoreRequest() {
        M037ActivityGoodsListRequest goodsListRequest = new M037ActivityGoodsListRequest(this);
        goodsListRequest.setType(MConstant.POINTSCONSUME_TYPE_LIGHTNINGDEAL);
        goodsListRequest.setPagenum(20);
        if(dataModel !=  null) {
            // Continues from the number of items already loaded, e.g. offset 20 after the first
            // page.
            goodsListRequest.setPageoffset(dataModel.getNumber());
        } else {
            goodsListRequest.setPageoffset(0);
        }
        return goodsListRequest;
    }


    @Override
    public void onLightningDeal(View view, int pos) {

        // pos comes from the row's last bindDataModel call; out-of-range values are ignored.
        if(pos >= 0 && pos < dataModel.getNumber()) {
            ActivityGoodsModel activityGoodsModel = dataModel.getListdata().get(pos);
            pointsLightningDealHelper.startLightningDeal(activityGoodsModel);
        }

    }

    @Override
    public void onCancelled(int requestCode) {
        // Called when a progress dialog targeted at this fragment is cancelled; the helper picks
        // what to stop from the request code.
        pointsLightningDealHelper.onCancelled(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper starts DealConfirmActivity from this fragment, so its result arrives here and
        // must be passed on for the info submission to begin.
        pointsLightningDealHelper.onActivityResult(requestCode, resultCode, data);
    }


    public class LightningDealAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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

            if (convertView == null) {
                convertView = new LightningDealListItemView(getActivity());
            }

            // Cast holds because getView is the only place rows are created.
            LightningDealListItemView lightningDealListItemView = (LightningDealListItemView) convertView;

            ActivityGoodsModel activityGoodsModel = dataModel.getListdata().get(position);
            // Rebinding the position and listener on every call keeps a recycled row's callback
            // pointing at its current item.
            lightningDealListItemView.bindDataModel(position, activityGoodsModel);
            lightningDealListItemView.setLightningDealListener(PointsLightningDealFragment.this);

            return convertView;
        }
    }
}
