/*
 * Carries a scanned QR code and the latitude and longitude of the scan for transaction M002,
 * answered as a QRCreditsModel. The signature covers only the inherited token and submit time, not
 * the code or the coordinates.
 */
package com.M.net;

import com.M.model.QRCreditsModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * QR code credits for transaction M002: the scanned code and where it was scanned.
 */
public class M002QRCreditsRequest extends MBaseAuthRequest<QRCreditsModel> {
    private String qrcode;
    private String latitude;
    private String longitude;

    public M002QRCreditsRequest(IMRequestFinishHandler handler) {
        super(handler, QRCreditsModel.class);
        // transid is an inherited field set after super returns; it selects the server interface
        // for this request.
        transid = MProductClientUsage.INTERFACE_002_QRCODE;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
