/*
 * Carries the goods id pid and the recipient's name, mobile number and address for transaction
 * M012, answered as a BaseModel. Like the other authenticated requests shown, it is signed from
 * the token and submit time alone.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Points exchange for transaction M012: the goods and where to deliver them.
 */
public class M012PointsExchangeRequest extends MBaseAuthRequest<BaseModel> {
    private String realname;
    private String mobile;
    private String address;
    private String pid;

    public M012PointsExchangeRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_012_POINTS_EXCHANGE;
    }

    @Override
    protected String generateSignature() {
        // None of the exchange fields enter the signature, only the inherited token and submit
        // time.
        return CryptoUtil.signature(token + submittime);
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
