/*
 * Keeps one shared instance that owns at most one check-in, message-list and update-check request.
 * Each request is created on first use and reused after that. A start call posts only when that
 * request is not already running, so repeated calls while it is in flight do nothing. The manager
 * is the finish handler for all three and discards their results, so callers get nothing back from
 * it.
 */
package com.M.net;

import com.M.model.ModelHelper;

/**
 * Background data request manager.
 */
public class MBGRequestManger implements IMRequestFinishHandler {
    /**
     * Created under the class lock in getInstance and cleared by destroyInstance.
     */
    private static MBGRequestManger sharedInstance = null;
    private M031CheckInRequest mCheckInRequest;
    private M028MessageListRequest mMsgListRequest;
    private M005UpdateCheckRequest mUpdateCheckRequest;

    public void startCheckIn() {
        if (mCheckInRequest == null) {
            mCheckInRequest = new M031CheckInRequest(this);
        }
        if (!mCheckInRequest.isRunning()) {
            mCheckInRequest.startRequest();
        }
    }

    public void startMsgRequest() {
        if (mMsgListRequest == null) {
            mMsgListRequest = new M028MessageListRequest(this);
        }
        if (!mMsgListRequest.isRunning()) {
            // Status and isset are reapplied before every start of the reused request.
            mMsgListRequest.setStatus(ModelHelper.MESSAGE_REQUEST_UNREAD);
            mMsgListRequest.setIsset(ModelHelper.MESSAGE_REQUEST_UNSET_READ);
            mMsgListRequest.startRequest();
        }
    }

    public void startUpdateCheck() {
        if (mUpdateCheckRequest == null) {
            mUpdateCheckRequest = new M005UpdateCheckRequest(this);
        }
        if (!mUpdateCheckRequest.isRunning()) {
            mUpdateCheckRequest.startRequest();
        }
    }

    /**
     * The null check and the creation run under the class lock, so concurrent first calls still
     * produce a single manager.
     */
    public static MBGRequestManger getInstance() {
        synchronized (MBGRequestManger.class) {
            if (sharedInstance == null) {
                sharedInstance = new MBGRequestManger();
            }
        }
        return sharedInstance;
    }

    /**
     * Drops the reference without taking the lock. The next getInstance builds a manager with no
     * requests, and nothing here cancels requests the old one started.
     */
    public static void destroyInstance() {
        sharedInstance = null;
    }

    /**
     * Results and errors are ignored. Each request's own running flag, cleared after this returns,
     * is what allows its next start.
     */
    @Override
    public void onTaskFinished(Object mBaseRequest, int errorCode, String errorString) {
    }
}
