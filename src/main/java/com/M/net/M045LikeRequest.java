/*
 * Sends the like call for the item named by zid, with operateid as an extra parameter. The reply
 * is parsed only into the BaseModel fields.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 *  点赞接口
 */

public class M045LikeRequest extends MBaseAuthRequest<BaseModel> {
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

    public M045LikeRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_045_SHARE_LIKE;
    }

    @Override
    protected String generateSignature() {
        // Signs token, zid and submittime in that order. For example, token "t", zid "9" and time
        // "20" give "t920". operateid is not included.
        return CryptoUtil.signature(token + zid + submittime);
    }
}
