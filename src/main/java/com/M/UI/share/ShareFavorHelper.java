/*
 * A singleton that sends favourite add and remove requests and keeps each one in a list until it
 * reports back. getInstance creates it lazily under the class lock; destroyInstance cancels all
 * the requests it still holds and drops the instance, so the next getInstance starts with an empty
 * list. Results go nowhere, because callers have already changed their own state.
 */
package com.M.UI.share;

import com.M.model.MUserManager;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M046AddFavorRequest;

import java.util.ArrayList;

/**
 * 收藏请求：界面先改本地状态，再由此发出请求，不等待结果
 */
public class ShareFavorHelper implements IMRequestFinishHandler {

    static private ShareFavorHelper sharedInstance = null;

    static public ShareFavorHelper getInstance() {
        synchronized (ShareFavorHelper.class) {
            if (sharedInstance == null) {
                sharedInstance = new ShareFavorHelper();
            }
        }
        return sharedInstance;
    }

    static public void destroyInstance() {
        synchronized (ShareFavorHelper.class) {
            if (sharedInstance != null) {
                for (M046AddFavorRequest request : sharedInstance.runningRequests) {
                    request.cancelRequest();
                }
                sharedInstance.runningRequests.clear();
                sharedInstance = null;
            }
        }
    }

    private ArrayList<M046AddFavorRequest> runningRequests = new ArrayList<M046AddFavorRequest>();

    /**
     * operateid: MConstant.SHAREFAVOR_TYPE_ADD (1) or SHAREFAVOR_TYPE_DELETE (2).
     */
    public void addFavorRequest(String zid, int operateid) {
        // Without a logged-in user no request is sent, and the caller's local change stays as it
        // is.
        if (MUserManager.getInstance().getCurrentUserAccount() == null) {
            return;
        }
        M046AddFavorRequest request = new M046AddFavorRequest(this);
        request.setZid(zid);
        request.setOperateid(operateid);
        // Held so destroyInstance can cancel it, until onTaskFinished removes it.
        runningRequests.add(request);
        request.startRequest();
    }

    @Override
    public void onTaskFinished(Object tag, int code, String error) {
        // The code and error are not used, so a failure leaves the caller's optimistic state in
        // place; a tag that is not in the list changes nothing.
        runningRequests.remove(tag);
    }
}
