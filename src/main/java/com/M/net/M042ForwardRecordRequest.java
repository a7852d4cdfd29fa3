/*
 * Builds the authenticated M042 request that records a forward or share of topic tid, with its
 * bbstype and sharetype; tid is part of the signature.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 *  转发分享统计接口
 */
public class M042ForwardRecordRequest extends MBaseAuthRequest<BaseModel> {
    private String tid;
    private Integer bbstype;
    private Integer sharetype;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Unboxes bbstype, so it throws a NullPointerException unless setBbstype ran first.
     */
    public int getBbstype() {
        return bbstype;
    }

    public void setBbstype(int bbstype) {
        this.bbstype = new Integer(bbstype);
    }

    public void setSharetype(int sharetype) {
        this.sharetype = new Integer(sharetype);
    }

    public M042ForwardRecordRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_042_FORWARD_RECORD;
    }

    @Override
    protected String generateSignature() {
        // The hashed text is token, then tid, then submittime; a null tid is hashed as "null".
        return CryptoUtil.signature(token + tid + submittime);
    }
}
