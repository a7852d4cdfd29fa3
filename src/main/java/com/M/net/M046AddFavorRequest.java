/*
 * Sends the favor call with the same fields and signing as the like request, under its own
 * transid. operateid is sent but not signed. A null zid is signed as "null" yet sent as an empty
 * value.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

public class M046AddFavorRequest extends MBaseAuthRequest<BaseModel> {
    private String zid;
    private Integer operateid;

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public int getOperateid() {
        return operateid;
    }

    public void setOperateid(int operateid) {
        this.operateid = new Integer(operateid);
    }

    public M046AddFavorRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_046_SHARE_FAVOR;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + zid + submittime);
    }
}
