/*
 * Builds the authenticated M047 request that deletes the share zid, signing the token, zid and
 * submit time in that order.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 *  删除分享接口
 */
public class M047ShareDeleteRequest extends MBaseAuthRequest<BaseModel> {
    private String zid;

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public M047ShareDeleteRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_047_SHARE_DELETE;
    }

    @Override
    protected String generateSignature() {
        // Set zid before the signature is built; a null zid is hashed as the text "null".
        return CryptoUtil.signature(token + zid + submittime);
    }
}
