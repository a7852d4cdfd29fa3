/*
 * Builds the signed M037 activity goods list call. MBaseRequest reflects the type, pageoffset and
 * pagenum fields into request parameters, and parses the reply into ActivityGoodsListModel.
 */
package com.M.net;

import com.M.model.ActivityGoodsListModel;
import com.M.utils.crypto.CryptoUtil;

public class M037ActivityGoodsListRequest extends MBaseAuthRequest<ActivityGoodsListModel> {
    private Integer type;
    private Integer pageoffset;
    private Integer pagenum;


    /**
     * Unboxes the Integer field, so calling this before setType throws NullPointerException.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) { this.type = new Integer(type); }

    public int getPageoffset() {
        return pageoffset;
    }

    public void setPageoffset(int pageoffset) {
        this.pageoffset = new Integer(pageoffset);
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = new Integer(pagenum);
    }
    public M037ActivityGoodsListRequest(IMRequestFinishHandler handler) {
        super(handler, ActivityGoodsListModel.class);
        transid = MProductClientUsage.INTERFACE_037_ACTIVITY_GOODSLIST;
    }

    @Override
    protected String generateSignature() {
        // Passes token, type and submittime, joined in that order, to CryptoUtil.signature. For
        // example, token "ab", type 3 and time "T" give "ab3T". The paging fields are not signed.
        return CryptoUtil.signature(token + type + submittime);
    }
}
