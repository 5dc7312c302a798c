/*
 * Calls registerApp on the IWXAPI given at construction each time a broadcast arrives.
 */
package com.albefen.lcyg.czb.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXAppRegister extends BroadcastReceiver {
    private IWXAPI wxApi ;

    public WXAppRegister(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The same app id is registered on every broadcast.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
