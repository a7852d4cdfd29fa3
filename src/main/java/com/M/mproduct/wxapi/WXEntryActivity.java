/*
 * Receives WeChat SDK requests and responses and passes each one, unchanged, to the handling of
 * the WXCallbackActivity it extends.
 */
package com.M.mproduct.wxapi;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.umeng.socialize.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
    }
}
