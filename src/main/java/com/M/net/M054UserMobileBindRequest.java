/*
 * Builds the authenticated M054 request that binds mobile to the current account using its SMS
 * code, along with nickname and password. The answer parses into LoginModel, as after a login, and
 * only token and submit time are signed.
 */
package com.M.net;

import com.M.model.LoginModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Binds a mobile to the account with its SMS code, transaction M054; answers like a login.
 */
public class M054UserMobileBindRequest extends MBaseAuthRequest<LoginModel> {
    private String nickname;
    /**
     * Stored as given; this class does not hash it.
     */
    private String password;
    private String mobile;
    /**
     * SMS code sent to mobile, as an M050 request does.
     */
    private String vercode;

    public M054UserMobileBindRequest(IMRequestFinishHandler handler) {
        super(handler, LoginModel.class);
        transid = MProductClientUsage.INTERFACE_054_USERMOBILE_BIND;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
