/*
 * Builds the authenticated M016 request that carries a real name, mobile and address for the
 * activity item named by idencode, which the M017 lightning deal answer supplies. The signature
 * covers only token and submit time, not these fields.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Contact details for a won or bought activity item (idencode), transaction M016.
 */
public class M016UserInfoSubmitRequest extends MBaseAuthRequest<BaseModel> {
    /**
     * Activity item code from the M017 answer; stays null until setIdencode is called.
     */
    private String idencode;
    private String realname;
    private String mobile;
    private String address;

    public M016UserInfoSubmitRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_016_ACTIVITY_INFO_SUBMIT;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setIdencode(String idencode) {
        this.idencode = idencode;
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
}
