/*
 * Builds the authenticated M049 request for the QR consume list of user uid; the answer parses
 * into QRConsumeListModel, and the signature covers only token and submit time.
 */
package com.M.net;

import com.M.model.QRConsumeListModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * QR consume list of a user (uid) for transaction M049.
 */
public class M049QRConsumeListRequest extends MBaseAuthRequest<QRConsumeListModel> {
    private String uid;

    public M049QRConsumeListRequest(IMRequestFinishHandler handler) {
        super(handler, QRConsumeListModel.class);
        transid = MProductClientUsage.INTERFACE_049_QR_CONSUMELIST;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
