/*
 * Process-wide singleton that checks once a day whether a newer app version exists.
 * startUpgradeCheck starts a request only if none is pending, a user is logged in, and the stored
 * last upgrade check is not today. onTaskFinished acts only on a successful result for the pending
 * request. If the server's versioncode is higher than the installed one and an activity is
 * running, it records today as the last check and shows the upgrade dialog. The pending request is
 * cleared after every result.
 */
package com.M.UI;

import com.M.core.BaseActivity;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;
import com.M.model.UpdateCheckModel;
import com.M.mproduct.MProductApplication;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M005UpdateCheckRequest;
import com.M.utils.AppUtility;
import com.M.utils.TimeUtil;
import com.M.utils.UIUtility;

public class CheckUpgradeRequestHelper implements IMRequestFinishHandler {

    // 单例子对象
    static private CheckUpgradeRequestHelper sharedInstance = null;

    static public CheckUpgradeRequestHelper getInstance() {
        synchronized (CheckUpgradeRequestHelper.class) {
            if (CheckUpgradeRequestHelper.sharedInstance == null) {
                CheckUpgradeRequestHelper.sharedInstance = new CheckUpgradeRequestHelper();
            }
        }

        return CheckUpgradeRequestHelper.sharedInstance;
    }

    private M005UpdateCheckRequest checkUpgradeRequest;

    public void stop() {
        if (checkUpgradeRequest != null) {
            checkUpgradeRequest.cancelRequest();
            checkUpgradeRequest = null;
        }
    }

    // 开始检查是否需要更新
    public void startUpgradeCheck() {
        if (checkUpgradeRequest == null) {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            if (userAccount != null && userAccount.isLogin()) {
                final String lastCheckUpgradeTime = userAccount.getLastCheckUpgrade();
                if (lastCheckUpgradeTime == null || !TimeUtil.isToday(lastCheckUpgradeTime, "yyyy\u5e74MM\u6708dd\u65e5")) {
                    // 应该开启更新检查操作
                    checkUpgradeRequest = new M005UpdateCheckRequest(this);
                    checkUpgradeRequest.startRequest();
                }
            }
        }
    }

    @Override
    public void onTaskFinished(final Object mBaseRequest, int errorCode, String errorString) {
        // Results for another request or with a non-zero code change nothing except clearing the
        // pending field.
        if (mBaseRequest == checkUpgradeRequest && errorCode == 0) {
            M005UpdateCheckRequest updateRequest = (M005UpdateCheckRequest) mBaseRequest;
            UpdateCheckModel updateCheckModel = updateRequest.getModel();
            // When the server version is not newer, no date is saved, so the next
            // startUpgradeCheck asks again on the same day.
            if (updateCheckModel.versioncode > AppUtility.getAppVersionCode()) {
                // Without a running activity the date is not saved either, so the check and the
                // prompt are retried later.
                BaseActivity currentActivity = MProductApplication.getInstance().getCurrentRunningActivity();
                if (currentActivity != null) {
                    UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
                    if (userAccount != null) {
                        userAccount.setLastCheckUpgrade(TimeUtil.getShortTimeNow());
                        MUserManager.getInstance().saveCurrentUserAccount();
                    }

                    // 只有当找到当前正在运行的activity才进行显示更新提示框
                    UIUtility.showUpgradeDialog(currentActivity, updateCheckModel);
                }
            }
        }

        checkUpgradeRequest = null;
    }

}
