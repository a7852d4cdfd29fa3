/*
 * Runs one asynchronous request behind a progress dialog and routes the outcome to a listener.
 * startRequest stores the request and its code, dismisses any earlier dialog, shows a new one
 * carrying the same code and then starts the request. The request reports back through
 * onTaskFinished, which dismisses the dialog and calls success for result code 0 or failure
 * otherwise; a user cancel instead reaches onCancelled, which reports the cancel and then stops
 * the request. The listener is looked up at each callback, with the target fragment taking
 * precedence over the activity.
 */
package com.M.UI;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.M.net.IMRequestFinishHandler;
import com.M.net.MBaseRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

/*实现了异步请求的基本操作,并进行了封装*/
public class SingleRequestHelper<T extends MBaseRequest> implements IMRequestFinishHandler,ISimpleDialogCancelListener{
    private FragmentActivity activity;
    private Fragment targetFragment;
    private T request;
    /**
     * Set to true by the constructor; when false, failures skip the Crouton alert but still reach
     * onSingleRequestFail.
     */
    private boolean showError;
    private int requestCode;
    /**
     * Null whenever this helper shows no dialog: set in startRequest, cleared on finish or on
     * cancel.
     */
    private ProgressDialogFragment dialogFragment;

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public SingleRequestHelper(FragmentActivity activity,Fragment targetFragment) {
        this.activity = activity;
        this.targetFragment = targetFragment;
        this.showError = true;
    }

    /*启动查询结果*/
    public void startRequest(T requestInstance,String progressMessage,int requestCode){
        // A null request does nothing: no dialog is shown, and the earlier request and code stay
        // in place.
        if(requestInstance!=null){
            this.request=requestInstance;
            this.requestCode=requestCode;
            // The dialog of a request started before goes; this request's takes its place.
            if(dialogFragment!=null){
                dialogFragment.dismissAllowingStateLoss();
            }
            // The dialog carries the request code that later comes back in onCancelled; activity
            // must be non-null here because its fragment manager is read.
            dialogFragment=(ProgressDialogFragment)ProgressDialogFragment.createBuilder(activity, activity.getSupportFragmentManager()).setTitle("提示").setMessage(progressMessage).setTargetFragment(targetFragment,requestCode).setRequestCode(requestCode).show();
            dialogFragment.setDialogCancelListener(this);
            // Started after the dialog exists, so a request that finishes quickly still finds a
            // dialog to dismiss.
            this.request.startRequest(activity);
        }
    }
    /*停止查询*/
    public void stopRequest(){
        if(request!=null){
            request.cancelRequest();
            request=null;
        }
    }

    @Override
    public void onCancelled(int cancelledRequestCode) {
        // Cancels carrying another code are ignored, so this helper reacts only to its own dialog.
        if(cancelledRequestCode==requestCode){

            dialogFragment=null;
            OnSingleRequestListener listener=getRequestListener();
            if(listener!=null){
                listener.onSingleRequestCancel(request);
            }
            // The listener is told before stopRequest nulls the field, so it still receives the
            // request object.
            stopRequest();
        }
    }

    /*获取在相关Activity或者Fragment中实现的回调接口*/
    private OnSingleRequestListener getRequestListener(){
        if(targetFragment!=null&&targetFragment instanceof OnSingleRequestListener){
            return (OnSingleRequestListener)targetFragment;
        }else if(activity!=null&&activity instanceof OnSingleRequestListener){
            return (OnSingleRequestListener)activity;
        }else{
            return null;
        }
    }
    /*任务查询回调*/
    @Override
    public void onTaskFinished(Object mBaseRequest, int resultCode, String tipsString) {
        //dialog消失
        if (dialogFragment!=null){
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment=null;
        }
        OnSingleRequestListener requestListener;
        switch (resultCode){
            // Only result code 0 counts as success; any other value, negative ones included, takes
            // the failure path with tipsString as the alert text.
            case 0:
                requestListener=getRequestListener();
                if(requestListener!=null){
                    requestListener.onSingleRequestSuccess((MBaseRequest) mBaseRequest);
                }
                break;
            default:
                if(showError){
                    Crouton.makeText(activity, tipsString, Style.ALERT).show();
                }
                requestListener=getRequestListener();
                if(requestListener!=null){
                    requestListener.onSingleRequestFail((MBaseRequest) mBaseRequest);
                }
                break;
        }
        // The request is cleared after either callback, so a later cancel passes null.
        request=null;
    }


    /*对外的回调接口*/
    public interface OnSingleRequestListener{
        public void onSingleRequestSuccess(MBaseRequest request);
        public void onSingleRequestCancel(MBaseRequest request);
        public void onSingleRequestFail(MBaseRequest request);
    }
}
