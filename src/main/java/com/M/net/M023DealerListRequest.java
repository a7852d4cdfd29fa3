/*
 * Builds the authenticated M023 dealer list request, paged by offset and page size and filtered by
 * province, city and district or, when those are empty, by latitude and longitude given as text,
 * plus an optional keyword. The answer parses into StoreListModel, and only token and submit time
 * are signed.
 */
package com.M.net;

import com.M.model.StoreListModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Dealer list for transaction M023, by place names or, when those are empty, by coordinates
 * (degrees as text).
 */
public class M023DealerListRequest extends MBaseAuthRequest<StoreListModel> {
    /**
     * The paging fields are boxed, so they stay null until their setters run instead of reading as
     * 0.
     */
    private Integer pageoffset;
    private Integer pagenum;
    private String province;
    private String city;
    private String district;
    /**
     * Coordinates are held as text exactly as the caller formats them; nothing here parses or
     * range-checks them.
     */
    private String latitude;
    private String longitude;
    private String keyword;

    public M023DealerListRequest(IMRequestFinishHandler handler) {
        super(handler, StoreListModel.class);
        transid = MProductClientUsage.INTERFACE_023_DEALERLIST;
    }

    @Override
    protected String generateSignature() {
        return CryptoUtil.signature(token + submittime);
    }

    public void setPageoffset(int pageoffset) {
        this.pageoffset = Integer.valueOf(pageoffset);
    }

    public void setPagenum(int pagenum) {
        this.pagenum = Integer.valueOf(pagenum);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
