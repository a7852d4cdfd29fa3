/*
 * Adds the fields every authenticated call sends: signature, submittime, transid, platform, data
 * version, device model and user token. Right before parameters are gathered, it stamps the
 * current API time and asks the subclass for its signature, so each send is signed with a fresh
 * time.
 */
package com.M.net;

import com.M.database.table.UserAccount;
import com.M.model.BaseModel;
import com.M.model.MUserManager;
import com.M.utils.AppUtility;
import com.M.utils.DeviceUtil;
import com.M.utils.TimeUtil;
import com.loopj.android.http.RequestParams;

public abstract class MBaseAuthRequest<T extends BaseModel> extends MBaseRequest<T> {
    public String signature;
    public String submittime;
    public String transid;
    public Integer platform = DeviceUtil.PLATFORM_CODE;
    public String ver = AppUtility.getAppDataVersion();
    public String model = DeviceUtil.deviceModel();
    public String token = "";

    protected MBaseAuthRequest(IMRequestFinishHandler handler, Class<T> clazz) {
        super(handler, clazz);
        // The token is read once, at construction. With no current account it keeps its initial
        // value.
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        if (userAccount != null) {
            token = userAccount.getUserToken();
        }
    }

    @Override
    protected RequestParams generateRequestParams(){
        // This must run before generateSignature, which reads submittime, and before the
        // reflection pass in the superclass, which sends both fields.
        submittime = TimeUtil.getAPINowTime();
        signature = generateSignature();
        return super.generateRequestParams();
    }

    protected String generateSignature(){
        return "";
    }
}
