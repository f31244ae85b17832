// Stand-in for the WeChat OpenSDK entry point (sign-in / payment SDK that hands requests to the WeChat app).
// See WXApiStandIn for what the stand-in answers.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
