/*
 * Lists points consumption orders of one consumeType, loaded in pages of 20 through M014 requests
 * that the base list fragment drives. Each row view reports cancel and confirm taps back to this
 * fragment. A cancel runs an M013 request through a SingleRequestHelper. A confirm is handed to
 * PointsLightningDealHelper, which also receives the dialog-cancel events and activity results
 * forwarded from here. Both paths record the row position and order id when they start. On success
 * they update that row's status in place only if the same order still sits at that position.
 */
package com.M.UI.profile;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractListFragment;
import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.points.PointsLightningDealHelper;
import com.M.UI.views.PointsConsumeListItemView;
import com.M.model.PointsConsumeListModel;
import com.M.model.PointsConsumeOrderModel;
import com.M.net.M013PointsExchangeCancelRequest;
import com.M.net.M014PointsConsumeListRequest;
import com.M.net.MBaseAuthRequest;
import com.M.net.MBaseRequest;

import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;

import org.apache.commons.lang.StringUtils;

public class PointsActivityConsumeFragment extends AbstractListFragment<PointsConsumeListModel> implements PointsConsumeListItemView.OnConsumeOrderCancelListener, SingleRequestHelper.OnSingleRequestListener, ISimpleDialogCancelListener, PointsLightningDealHelper.PointsLightningDealHelperListener {
    /**
     * Sent as ctype on every list request, so it must be set before the first load.
     */
    private int consumeType;

    private PointsLightningDealHelper pointsLightningDealHelper;

    // 积分兑换记录取消request
    private M013PointsExchangeCancelRequest exchangeCancelRequest;
    private SingleRequestHelper<M013PointsExchangeCancelRequest> exchangeCancelRequestHelper;
    /**
     * The position and order id are checked together on success, because the list may have changed
     * between starting and finishing the action.
     */
    private String currentProcessingOrderId;
    private int currentProcessingPosition;

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new PointsConsumeListAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected void listViewItemClick(AdapterView adapterView, View view, int position, long id) {
        if (position >= 0) {
            if (position >= dataModel.getNumber()) {

            }
        }
    }

    @Override
    protected MBaseAuthRequest<PointsConsumeListModel> buildNewRequest() {
        // The first page always starts at offset 0 and asks for 20 rows.
        M014PointsConsumeListRequest pointsConsumeListRequest = new M014PointsConsumeListRequest(this);
        pointsConsumeListRequest.setCtype(consumeType);
        pointsConsumeListRequest.setPageoffset(0);
        pointsConsumeListRequest.setPagenum(20);
        return pointsConsumeListRequest;
    }

    @Override
    protected MBaseAuthRequest<PointsConsumeListModel> buildMoreRequest() {
        M014PointsConsumeListRequest pointsConsumeListRequest = new M014PointsConsumeListRequest(this);
        pointsConsumeListRequest.setCtype(consumeType);
        pointsConsumeListRequest.setPagenum(20);
        // The next page starts after the rows already held. For example, with 40 rows loaded the
        // offset is 40. Without loaded data no offset is set on the request.
        if (dataModel != null) {
            pointsConsumeListRequest.setPageoffset(dataModel.getNumber());
        }
        return pointsConsumeListRequest;
    }

    public class PointsConsumeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports no rows before the first load; getItem and getView rely on dataModel being
            // present for any index this count allows.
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
            PointsConsumeListItemView consumeListItemView = (PointsConsumeListItemView)view;
            if (view == null) {
                consumeListItemView = new PointsConsumeListItemView(getActivity());
            }
            // 绑定每一行的数据
            PointsConsumeOrderModel model = dataModel.getListdata().get(i);
            consumeListItemView.bindConsumeItemModel(i, model);
            // The listener is set on every bind because recycled row views are reused across
            // positions.
            consumeListItemView.setConsumeOrderCancelListener(PointsActivityConsumeFragment.this);
            return consumeListItemView;
        }
    }

    @Override
    public void onCancelOrder(View v, int pos) {
        startCancelRequest(pos);
    }

    @Override
    public void onConfirmOrder(View v, int pos) {
        startConfirmOrder(pos);
    }

    private void startConfirmOrder(int pos) {
        // Out-of-range positions are ignored. Otherwise the order's picture, title and code are
        // loaded into the helper before submission starts.
        if (pos >= 0 && pos < dataModel.getNumber()) {
            currentProcessingPosition = pos;
            PointsConsumeOrderModel model = dataModel.getListdata().get(pos);
            currentProcessingOrderId = model.orderid;

            // The helper is created once and reused; only its per-order inputs change between
            // confirmations.
            if (pointsLightningDealHelper == null) {
                pointsLightningDealHelper = new PointsLightningDealHelper(getSherlockActivity(), this);
                pointsLightningDealHelper.setPointsLightningDealHelperListener(this);
            }
            pointsLightningDealHelper.setGoodsPicUrl(model.pic);
            pointsLightningDealHelper.setGoodsTitle(model.title);
            pointsLightningDealHelper.setIdentifyCode(model.idencode);
            pointsLightningDealHelper.startGetSubmitUserInfo();
        }
    }

    private void startCancelRequest(int pos) {
        // A new cancel starts only when none is running (the helper is null), so repeated taps
        // during a cancel are ignored.
        if (pos >= 0 && pos < dataModel.getNumber() && exchangeCancelRequestHelper == null) {
            currentProcessingPosition = pos;
            PointsConsumeOrderModel model = dataModel.getListdata().get(pos);
            currentProcessingOrderId = model.orderid;

            exchangeCancelRequestHelper = new SingleRequestHelper<M013PointsExchangeCancelRequest>(getActivity(), this);
            exchangeCancelRequest = new M013PointsExchangeCancelRequest(exchangeCancelRequestHelper);
            exchangeCancelRequest.setOrderid(model.orderid);
            exchangeCancelRequestHelper.startRequest(exchangeCancelRequest, "正在取消...", MConstant.POINTCONSUME_CANCEL_PROGRESS_REQUEST);
        }
    }

    @Override
    public void onSingleRequestSuccess(MBaseRequest baseRequest) {
        if (baseRequest == exchangeCancelRequest) {
            exchangeCancelRequest = null;
            exchangeCancelRequestHelper = null;
            // Updates the row only if it is still in range and holds the same order id, compared
            // ignoring case. The status is set to "4" locally without reloading the list.
            if (currentProcessingPosition >= 0 && currentProcessingPosition < dataModel.getNumber()) {
                PointsConsumeOrderModel model = dataModel.getListdata().get(currentProcessingPosition);
                if (StringUtils.equalsIgnoreCase(model.orderid, currentProcessingOrderId)) {
                    model.status = "4";
                    listDataAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onSingleRequestFail(MBaseRequest baseRequest) {
        // Failure and cancel clear the request so another cancel can start; the row keeps its
        // status.
        if (baseRequest == exchangeCancelRequest) {
            exchangeCancelRequest = null;
            exchangeCancelRequestHelper = null;
        }
    }

    @Override
    public void onSingleRequestCancel(MBaseRequest baseRequest) {
        if (baseRequest == exchangeCancelRequest) {
            exchangeCancelRequest = null;
            exchangeCancelRequestHelper = null;
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (pointsLightningDealHelper != null) {
            pointsLightningDealHelper.onCancelled(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from activities started by the deal helper are passed back to it.
        if (pointsLightningDealHelper != null) {
            pointsLightningDealHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPointLightningDealSuccess() {
        // 兑换成功，更新当前订单的状态
        if (dataModel != null && currentProcessingPosition >= 0 && currentProcessingPosition < dataModel.getNumber()) {
            PointsConsumeOrderModel model = dataModel.getListdata().get(currentProcessingPosition);
            if (StringUtils.equalsIgnoreCase(model.orderid, currentProcessingOrderId)) {
                model.status = "1";
                listDataAdapter.notifyDataSetChanged();
            }
        }
    }
}
