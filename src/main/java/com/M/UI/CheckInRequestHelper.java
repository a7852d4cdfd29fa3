/*
 * Process-wide singleton that sends a daily check-in request for the logged-in user. startCheckIn
 * does nothing while a request is pending, when no user is logged in, or when the stored last
 * check-in date is today; otherwise it starts a request with itself as the handler. onTaskFinished
 * saves today as the last check-in date on success or code 88. It then clears the pending request
 * in every case, so a later call can start again.
 */
package com.M.UI;

import com.M.database.table.UserAccount;
import com.M.model.MUserManager;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M031CheckInRequest;
import com.M.utils.TimeUtil;

public class CheckInRequestHelper implements IMRequestFinishHandler {

    // 单例子对象
    static private CheckInRequestHelper sharedInstance = null;

    static public CheckInRequestHelper getInstance() {
        // Lazy creation is locked on the class, so concurrent first calls share one instance.
        synchronized (CheckInRequestHelper.class) {
            if (CheckInRequestHelper.sharedInstance == null) {
                CheckInRequestHelper.sharedInstance = new CheckInRequestHelper();
            }
        }

        return CheckInRequestHelper.sharedInstance;
    }

    private M031CheckInRequest checkInRequest;

    public void stop() {
        if (checkInRequest != null) {
            checkInRequest.cancelRequest();
            checkInRequest = null;
        }
    }

    // 开始检查签到状态后 需要请求数据
    public void startCheckIn() {
        if (checkInRequest == null) {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            if (userAccount != null && userAccount.isLogin()) {
                final String lastCheckInTime = userAccount.getLastCheckin();
                if (lastCheckInTime == null || !TimeUtil.isToday(lastCheckInTime, "yyyy\u5e74MM\u6708dd\u65e5")) {
                    // 应该开启签到操作
                    checkInRequest = new M031CheckInRequest(this);
                    checkInRequest.startRequest();
                }
            }
        }
    }

    @Override
    public void onTaskFinished(final Object mBaseRequest, int errorCode, String errorString) {
        // 特殊成功处理 如果返回的是88表示当前已经重复签到
        if (mBaseRequest == checkInRequest) {
            checkInRequest.getModel();

            // 没有出错 或者 表示已经签到
            if (errorCode == 0 || errorCode == 88) {
                // Code 88 counts as success because the server reports the user as already checked
                // in, so the date is recorded in either case.
                UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
                userAccount.setLastCheckin(TimeUtil.getShortTimeNow());
                MUserManager.getInstance().saveCurrentUserAccount();
            }
        }

        // Cleared even for other requests or failures, so a failed check-in is retried on the next
        // startCheckIn.
        checkInRequest = null;
    }

}
