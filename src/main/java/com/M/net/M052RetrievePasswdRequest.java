/*
 * Builds the authenticated M052 request that sets a new password for mobile, proven by the SMS
 * code in vercode. Success answers with a bare BaseModel and no login data, and only token and
 * submit time are signed.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Sets a new password for the mobile with its SMS code, transaction M052.
 */
public class M052RetrievePasswdRequest extends MBaseAuthRequest<BaseModel> {
    /**
     * Kept as passed; it is not hashed here.
     */
    private String password;
    private String mobile;
    private String vercode;

    public M052RetrievePasswdRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_052_RETRIEVE_PASSWD;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
