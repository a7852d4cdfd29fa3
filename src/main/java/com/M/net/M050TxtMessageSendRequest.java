/*
 * Builds the authenticated M050 request that sends an SMS code to mobile; the vercode carried by
 * the M051, M052 and M054 requests is such a code. Only token and submit time are signed.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Sends an SMS code to the mobile, transaction M050; usertype is one of
 * MConstant.TXTMESSAGE_USE_TYPE_*.
 */
public class M050TxtMessageSendRequest extends MBaseAuthRequest<BaseModel> {
    private String mobile;
    /**
     * Null until setUsertype runs, so an unset type is not read as 0.
     */
    private Integer usertype;

    public M050TxtMessageSendRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_050_TXTMESSAGE_SEND;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsertype(int usertype) {
        this.usertype = Integer.valueOf(usertype);
    }
}
