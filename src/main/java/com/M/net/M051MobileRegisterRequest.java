/*
 * Builds the authenticated M051 registration request from nickname, mobile, password and SMS code,
 * plus invite number, email and place fields; the answer parses into LoginModel, as after a login.
 * The signature covers only token and submit time, not the form fields.
 */
package com.M.net;

import com.M.model.LoginModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Registration with a mobile and its SMS code, transaction M051; answers like a login.
 */
public class M051MobileRegisterRequest extends MBaseAuthRequest<LoginModel> {
    private String nickname;
    private String mobile;
    /**
     * Stored as passed; this class does no hashing.
     */
    private String password;
    /**
     * SMS code for mobile, as sent by an M050 request.
     */
    private String vercode;
    private String inviteno;
    private String email;
    private String province;
    private String city;
    private String address;

    public M051MobileRegisterRequest(IMRequestFinishHandler handler) {
        super(handler, LoginModel.class);
        transid = MProductClientUsage.INTERFACE_051_MOBILE_REGISTER;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public void setInviteno(String inviteno) {
        this.inviteno = inviteno;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
