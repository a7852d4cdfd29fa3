/*
 * Requests a page of comments for the content named by tid and parses the reply into
 * CommentsListModel. bbstype, pageoffset, pagenum and lastid go out as plain parameters next to
 * the auth fields.
 */
package com.M.net;

import com.M.model.CommentsListModel;
import com.M.utils.crypto.CryptoUtil;

public class M041CommentsListRequest extends MBaseAuthRequest<CommentsListModel> {
    private Integer bbstype;
    private String tid;
    private Integer pageoffset;
    private Integer pagenum;
    private String lastid;

    /**
     * Unboxes bbstype, so reading it before setBbstype throws NullPointerException.
     */
    public int getBbstype() {
        return bbstype;
    }

    public void setBbstype(int bbstype) { this.bbstype = new Integer(bbstype); }



    public String getTid() { return tid; }

    public void setTid(String tid) { this.tid = tid; }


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


    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) { this.lastid = lastid; }



    public M041CommentsListRequest(IMRequestFinishHandler handler) {
        super(handler, CommentsListModel.class);
        transid = MProductClientUsage.INTERFACE_041_COMMENTS_LIST;
    }

    @Override
    protected String generateSignature() {
        // Only tid is signed together with token and submittime. An unset tid is signed as the
        // text "null" but sent as an empty parameter, because the reflection pass turns null
        // Strings into empty values.
        return CryptoUtil.signature(token + tid + submittime);
    }
}
