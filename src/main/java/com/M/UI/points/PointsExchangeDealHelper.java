/*
 * Runs a points exchange in two steps. First, startPointsExchange stores the goods and opens
 * DealConfirmActivity with the goods' picture and title, so the user can enter a name, phone and
 * address. When that screen returns RESULT_OK, those details and the goods' pid are sent in an
 * exchange request while a progress dialog is shown. The host must pass onActivityResult and
 * progress-dialog cancellations to this helper. When the request finishes, the dialog is dismissed
 * and any failure is shown as an alert Crouton.
 */
package com.M.UI.points;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.M.UI.MConstant;
import com.M.model.PointsExchangeGoodsModel;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M012PointsExchangeRequest;
import com.M.net.MProductClientUsage;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class PointsExchangeDealHelper implements IMRequestFinishHandler {

    private FragmentActivity activity;
    private Fragment targetFragment;

    private M012PointsExchangeRequest pointsExchangeRequest;
    /**
     * Set by startPointsExchange and read for its pid when the request is built, so
     * startPointsExchange must run before startPointsExchangeInfoRequest.
     */
    private PointsExchangeGoodsModel pointsExchangeGoodsModel;

    /**
     * Progress dialog of the running request; onTaskFinished dismisses it and clears the field.
     */
    private DialogFragment dialogFragment;

    public PointsExchangeDealHelper(FragmentActivity activity, Fragment targetFragment) {
        this.activity = activity;
        this.targetFragment = targetFragment;
    }

    public void startPointsExchange(PointsExchangeGoodsModel pointsExchangeGoodsModel) {
        this.pointsExchangeGoodsModel = pointsExchangeGoodsModel;
        startGetSubmitUserInfo();
    }

    public void startPointsExchangeInfoRequest(String name, String phone, String address) {

        // Targeting the fragment with POINTSEXCHANGE_SUBMIT_REQUEST means a cancelled dialog
        // reaches onCancelled with that code, which cancels the request.
        dialogFragment = ProgressDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle("提示").setMessage("发送请求中...")
                .setTargetFragment(targetFragment, MConstant.POINTSEXCHANGE_SUBMIT_REQUEST)
                .setRequestCode(MConstant.POINTSEXCHANGE_SUBMIT_REQUEST).show();

        pointsExchangeRequest = new M012PointsExchangeRequest(this);
        pointsExchangeRequest.setRealname(name);
        pointsExchangeRequest.setMobile(phone);
        pointsExchangeRequest.setAddress(address);
        pointsExchangeRequest.setPid(pointsExchangeGoodsModel.pid);

        pointsExchangeRequest.startRequest(activity);
    }

    /**
     * Does nothing when no request is stored; clearing the field drops the cancelled request.
     */
    private void stopPointsExchangeInfoRequest() {
        if (pointsExchangeRequest != null) {
            pointsExchangeRequest.cancelRequest();
            pointsExchangeRequest = null;
        }
    }


    private void startGetSubmitUserInfo() {
        Intent submiteIntent = new Intent(activity, DealConfirmActivity.class);
        submiteIntent.putExtra("welcome", "恭喜您！！！");
        submiteIntent.putExtra("icon", pointsExchangeGoodsModel.pic);
        submiteIntent.putExtra("tips", pointsExchangeGoodsModel.title);
        // Started from the activity, so the result is delivered to the activity's
        // onActivityResult, and the activity must pass it on to this helper.
        activity.startActivityForResult(submiteIntent, MConstant.DEALCONFIRM_POINTSEXCHANGE_REQUESTCODE);
    }


    @Override
    public void onTaskFinished(Object mBaseRequest, int errorCode, String errorString) {

        if (dialogFragment != null) {
            ((ProgressDialogFragment) dialogFragment).dismissAllowingStateLoss();
            dialogFragment = null;
        }

        // Success shows nothing here; only a failing error code puts the server's message on
        // screen.
        if (errorCode != MProductClientUsage.RESP_ERROR_SUCCESS) {
            Crouton.makeText(activity, errorString, Style.ALERT).show();
        }
    }

    public void onCancelled(int requestCode) {
        switch (requestCode) {

            case MConstant.POINTSEXCHANGE_SUBMIT_REQUEST: {

                stopPointsExchangeInfoRequest();
                break;
            }

            default: {
                break;
            }

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a confirmation screen left without RESULT_OK, are ignored; on
        // RESULT_OK the returned intent must carry the three extras.
        if (requestCode == MConstant.DEALCONFIRM_POINTSEXCHANGE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            startPointsExchangeInfoRequest(data.getStringExtra("name"),
                    data.getStringExtra("phone"),
                    data.getStringExtra("address"));
        }
    }

}
