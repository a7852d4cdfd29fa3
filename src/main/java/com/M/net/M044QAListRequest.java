/*
 * Requests one page of the QA list. pageoffset and pagenum are sent as parameters and the reply is
 * parsed into QAListModel.
 */
package com.M.net;

import com.M.model.QAListModel;
import com.M.utils.crypto.CryptoUtil;

public class M044QAListRequest extends MBaseAuthRequest<QAListModel> {

    private Integer pageoffset;
    private Integer pagenum;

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

    public M044QAListRequest(IMRequestFinishHandler handler) {
        super(handler, QAListModel.class);
        transid = MProductClientUsage.INTERFACE_044_QA_LIST;
    }

    @Override
    protected String generateSignature() {
        // The signature covers only token and submittime, so the paging values can change without
        // affecting it.
        return CryptoUtil.signature(token + submittime);
    }
}
