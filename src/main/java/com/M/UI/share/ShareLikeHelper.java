/*
 * A singleton that sends like and unlike requests and keeps each one in a list until it finishes.
 * getInstance creates it lazily under the class lock, and destroyInstance cancels the held
 * requests, empties the list and drops the instance, so a later getInstance builds a fresh one.
 * Callers change their like state and count before calling, and no result is passed back to them.
 */
package com.M.UI.share;

import com.M.model.MUserManager;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M045LikeRequest;

import java.util.ArrayList;

/**
 * 点赞请求：列表先改本地状态，再由此发出请求，不等待结果
 */
public class ShareLikeHelper implements IMRequestFinishHandler {

    static private ShareLikeHelper sharedInstance = null;

    static public ShareLikeHelper getInstance() {
        synchronized (ShareLikeHelper.class) {
            if (sharedInstance == null) {
                sharedInstance = new ShareLikeHelper();
            }
        }
        return sharedInstance;
    }

    /**
     * Cancels the requests still running, so none of them outlives the logged-out user.
     */
    static public void destroyInstance() {
        synchronized (ShareLikeHelper.class) {
            if (sharedInstance != null) {
                for (M045LikeRequest request : sharedInstance.runningRequests) {
                    request.cancelRequest();
                }
                sharedInstance.runningRequests.clear();
                sharedInstance = null;
            }
        }
    }

    private ArrayList<M045LikeRequest> runningRequests = new ArrayList<M045LikeRequest>();

    /**
     * operateid: MConstant.SHARELIKE_TYPE_ADD (1) or SHARELIKE_TYPE_DELETE (2).
     */
    public void addLikeRequest(String zid, int operateid) {
        // Without a logged-in user no request is sent, and the caller's local change stays as it
        // is.
        if (MUserManager.getInstance().getCurrentUserAccount() == null) {
            return;
        }
        M045LikeRequest request = new M045LikeRequest(this);
        request.setZid(zid);
        request.setOperateid(operateid);
        // Held so destroyInstance can cancel it, until onTaskFinished removes it.
        runningRequests.add(request);
        request.startRequest();
    }

    @Override
    public void onTaskFinished(Object tag, int code, String error) {
        // The code and error are not used, so a failed like is not rolled back; a tag that is not
        // in the list changes nothing.
        runningRequests.remove(tag);
    }
}
