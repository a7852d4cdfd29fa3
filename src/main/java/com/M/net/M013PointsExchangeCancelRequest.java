/*
 * Builds the authenticated M013 request that cancels a points exchange order; the answer parses
 * into a plain BaseModel, and the signature covers only the token and submit time.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Cancels a points exchange order, transaction M013.
 */
public class M013PointsExchangeCancelRequest extends MBaseAuthRequest<BaseModel> {
    /**
     * Order to cancel; stays null until setOrderid is called.
     */
    private String orderid;

    public M013PointsExchangeCancelRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_013_POINTS_EXCHANGE_CANCEL;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
