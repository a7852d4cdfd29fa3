/*
 * Builds the authenticated M017 lightning deal request for product pid; the answer parses into
 * LightningDealModel, whose idencode the M016 submit request then carries.
 */
package com.M.net;

import com.M.model.LightningDealModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Lightning deal for transaction M017; the answer carries the idencode for M016.
 */
public class M017LightningDealRequest extends MBaseAuthRequest<LightningDealModel> {
    /**
     * Product id; null until setPid is called.
     */
    private String pid;

    public M017LightningDealRequest(IMRequestFinishHandler handler) {
        super(handler, LightningDealModel.class);
        transid = MProductClientUsage.INTERFACE_017_SECKILL;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
