/*
 * Sends one forward record request for each share and keeps it in a list until the finish callback
 * removes it. This keeps running requests reachable so destroyInstance can cancel them. Callers
 * share one lazily created instance, and the request results are otherwise ignored.
 */
package com.M.UI.sns;

import com.M.net.IMRequestFinishHandler;
import com.M.net.M042ForwardRecordRequest;

import java.util.ArrayList;

/**
 * 转发分享统计：每次分享后发出一条记录，不等待结果
 */
public class ShareRecordHelper implements IMRequestFinishHandler {

    static private ShareRecordHelper sharedInstance = null;

    static public ShareRecordHelper getInstance() {
        synchronized (ShareRecordHelper.class) {
            if (sharedInstance == null) {
                sharedInstance = new ShareRecordHelper();
            }
        }
        return sharedInstance;
    }

    /**
     * Cancels every outstanding record and drops the instance; the next getInstance call builds a
     * new one.
     */
    static public void destroyInstance() {
        synchronized (ShareRecordHelper.class) {
            if (sharedInstance != null) {
                for (M042ForwardRecordRequest request : sharedInstance.runningRequests) {
                    request.cancelRequest();
                }
                sharedInstance.runningRequests.clear();
                sharedInstance = null;
            }
        }
    }

    private ArrayList<M042ForwardRecordRequest> runningRequests = new ArrayList<M042ForwardRecordRequest>();

    /**
     * sharetype is the target in the order of SNSShareOptionsView: 1 微博, 2 微信, 3 朋友圈,
     * 4 QQ空间, 5 邮箱, 6 短信.
     */
    public void addShareRecord(String tid, int bbstype, int sharetype) {
        M042ForwardRecordRequest request = new M042ForwardRecordRequest(this);
        // A null tid is sent as an empty string.
        request.setTid(tid == null ? "" : tid);
        request.setBbstype(bbstype);
        request.setSharetype(sharetype);
        runningRequests.add(request);
        request.startRequest();
    }

    @Override
    public void onTaskFinished(Object tag, int code, String error) {
        // The tag is treated as the finished request itself; a tag that is not in the list leaves
        // the list unchanged.
        runningRequests.remove(tag);
    }
}
