// Stand-in for the WeChat OpenSDK event handler (sign-in / payment SDK): the WXEntryActivity /
// WXPayEntryActivity hand their Intent to IWXAPI.handleIntent with one of these, and get the response in onResp.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
