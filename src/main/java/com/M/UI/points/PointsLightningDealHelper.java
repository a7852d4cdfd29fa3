/*
 * Runs a lightning deal in three steps linked through onTaskFinished. First, startLightningDeal
 * sends a deal request for the goods' pid under a progress dialog. On success it keeps the
 * returned identify code and opens DealConfirmActivity with the goods' picture and title. When
 * that screen returns RESULT_OK, the name, phone and address are submitted together with the
 * identify code, and the listener, if one is set, is told of the success. Both network steps share
 * one dialog field and one finish callback, which tells them apart by comparing the finished
 * request with the stored ones.
 */
package com.M.UI.points;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.M.UI.MConstant;
import com.M.model.ActivityGoodsModel;
import com.M.model.LightningDealModel;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M016UserInfoSubmitRequest;
import com.M.net.M017LightningDealRequest;
import com.M.net.MProductClientUsage;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class PointsLightningDealHelper implements IMRequestFinishHandler {

    /**
     * Called only after the info submission succeeds, not after the deal request.
     */
    public interface PointsLightningDealHelperListener {

        public void onPointLightningDealSuccess() ;

    }


    /**
     * Progress dialog of the step in flight; onTaskFinished dismisses it and clears the field.
     */
    private DialogFragment dialogFragment;

    private FragmentActivity activity;
    private Fragment targetFragment;

    private PointsLightningDealHelperListener pointsLightningDealHelperListener;

    private M017LightningDealRequest lightningDealRequest;
    private M016UserInfoSubmitRequest submitRequest;


    /**
     * Response of the deal request; its idencode is copied into identifyCode.
     */
    private LightningDealModel lightningDealModel;

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    /**
     * Filled from the deal response and sent with the info submission; the setter lets a caller
     * supply it directly.
     */
    private String identifyCode;
    private String goodsTitle;

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    private String goodsPicUrl;

    public PointsLightningDealHelperListener getPointsLightningDealHelperListener() {
        return pointsLightningDealHelperListener;
    }

    public void setPointsLightningDealHelperListener(PointsLightningDealHelperListener pointsLightningDealHelperListener) {
        this.pointsLightningDealHelperListener = pointsLightningDealHelperListener;
    }

    public PointsLightningDealHelper(FragmentActivity activity, Fragment targetFragment) {
        this.activity = activity;
        this.targetFragment = targetFragment;
    }


    public void startLightningDeal(ActivityGoodsModel activityGoodsModel) {
        // A null goods model does nothing: no dialog and no request.
        if(activityGoodsModel != null) {

            // Title and picture are kept for the confirmation screen opened once the deal
            // succeeds.
            goodsTitle = activityGoodsModel.title;
            goodsPicUrl = activityGoodsModel.pic ;

            // The request code LIGHTNINGDEAL_PROGRESS_REQUEST routes a cancel of this dialog to
            // stopLightningDeal through onCancelled.
            dialogFragment = ProgressDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                    .setTitle("提示").setMessage("发送请求中...")
                    .setTargetFragment(targetFragment, MConstant.LIGHTNINGDEAL_PROGRESS_REQUEST)
                    .setRequestCode(MConstant.LIGHTNINGDEAL_PROGRESS_REQUEST).show();

            lightningDealRequest = new M017LightningDealRequest(this);
            lightningDealRequest.setPid(activityGoodsModel.pid);
            lightningDealRequest.startRequest(activity);
        }
    }

    private void stopLightningDeal() {
        if(lightningDealRequest != null) {
            lightningDealRequest.cancelRequest();
            lightningDealRequest = null;
        }
    }


    public void startLightningInfoRequest(String name, String phone, String address) {

        // A separate request code lets onCancelled cancel the submission rather than the deal
        // request.
        dialogFragment = ProgressDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle("提示").setMessage("发送请求中...")
                .setTargetFragment(targetFragment, MConstant.LIGHTNINGDEAL_SUBMIT_REQUEST)
                .setRequestCode(MConstant.LIGHTNINGDEAL_SUBMIT_REQUEST).show();

        submitRequest = new M016UserInfoSubmitRequest(this);
        submitRequest.setAddress(address);
        submitRequest.setMobile(phone);
        submitRequest.setRealname(name);
        // Holds whatever the last successful deal response or setIdentifyCode supplied, and stays
        // null if neither has happened.
        submitRequest.setIdencode(identifyCode);
        submitRequest.startRequest(activity);
    }

    private void stopLightningDealInfoRequest() {
        if(submitRequest != null) {
            submitRequest.cancelRequest();
            submitRequest = null;
        }
    }

    /**
     * This is started from the target fragment, or from the activity when there is none, so the
     * result arrives in its onActivityResult with code 400.
     */
    public void startGetSubmitUserInfo() {
        Intent submitIntent = new Intent(activity, DealConfirmActivity.class);
        submitIntent.putExtra("welcome", "恭喜您！！！");
        submitIntent.putExtra("icon", goodsPicUrl);
        submitIntent.putExtra("tips", goodsTitle);
        // With no target fragment, the result goes to the activity, whose onActivityResult must
        // pass it on.
        if (targetFragment != null) {
            targetFragment.startActivityForResult(submitIntent, MConstant.DEALCONFIRM_LIGHTNINGDEAL_REQUESTCODE);
        } else {
            activity.startActivityForResult(submitIntent, MConstant.DEALCONFIRM_LIGHTNINGDEAL_REQUESTCODE);
        }
    }

    @Override
    public void onTaskFinished(Object mBaseRequest, int errorCode, String errorString) {

        if(dialogFragment != null) {
            ((ProgressDialogFragment) dialogFragment).dismissAllowingStateLoss();
            dialogFragment = null;
        }

        if(errorCode == MProductClientUsage.RESP_ERROR_SUCCESS) {
            // Matched by identity: a request that was cancelled has had its field cleared, so it
            // matches neither branch.
            if(mBaseRequest == lightningDealRequest) {
                lightningDealModel = lightningDealRequest.getModel();
                identifyCode = lightningDealModel.idencode ;
                startGetSubmitUserInfo();
            } else if(mBaseRequest == submitRequest) {
                if(pointsLightningDealHelperListener != null) {
                    pointsLightningDealHelperListener.onPointLightningDealSuccess();
                }
            }
        } else {
            // A failure in either step is shown as an alert with the server's message, and the
            // chain stops there.
            Crouton.makeText(activity, errorString, Style.ALERT).show();
        }
    }

    public void onCancelled(int requestCode) {
        switch (requestCode) {

            case MConstant.LIGHTNINGDEAL_PROGRESS_REQUEST: {

                // Stops the deal request; the submission step is left untouched.
                stopLightningDeal();
                break;
            }

            case MConstant.LIGHTNINGDEAL_SUBMIT_REQUEST: {

                stopLightningDealInfoRequest();
                break;
            }

            default: {
                break;
            }

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed screen starts the submission; any other code or result is ignored.
        if (requestCode == MConstant.DEALCONFIRM_LIGHTNINGDEAL_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            startLightningInfoRequest(data.getStringExtra("name"),
                    data.getStringExtra("phone"),
                    data.getStringExtra("address"));
        }

    }
}
