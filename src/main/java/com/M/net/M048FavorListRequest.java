package com.M.net;

import com.M.model.FavorListModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Requests one page of the favor list into FavorListModel, with pageoffset and pagenum as plain
 * parameters.
 */
public class M048FavorListRequest extends MBaseAuthRequest<FavorListModel> {
    private Integer pageoffset;
    private Integer pagenum;




    /**
     * Unboxing throws NullPointerException if this is read before setPageoffset.
     */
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
    public M048FavorListRequest(IMRequestFinishHandler handler) {
        super(handler, FavorListModel.class);
        transid = MProductClientUsage.INTERFACE_048_SHARE_FAVOR_LIST;
    }

    @Override
    protected String generateSignature() {
        // Only token and submittime are signed, so paging does not affect the signature.
        return CryptoUtil.signature(token +  submittime);
    }
}
