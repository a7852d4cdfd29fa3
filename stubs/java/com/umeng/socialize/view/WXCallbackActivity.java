/*
 * Stand-in for the Umeng social SDK (not served by any registry): the screen WeChat opens to
 * hand back a share request or result. Without WeChat there is nothing to receive, so it closes
 * at once; the hooks do nothing.
 */
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onReq(BaseReq req) {
    }

    public void onResp(BaseResp resp) {
    }
}
