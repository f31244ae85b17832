// Stand-in IWXAPI for the WeChat OpenSDK (sign-in and payment through the WeChat app, which is not here).
// It plays WeChat's part of the round trip: sendReq answers by starting the app's
// <package>.wxapi.WXPayEntryActivity / WXEntryActivity with the response in the Intent, and handleIntent there
// hands that response to the activity's IWXAPIEventHandler, as the real SDK does.
// - Payment (PayReq): never paid; the response is a PayResp with errCode ERR_USER_CANCEL (the user cancelled).
// - Sign-in (SendAuth.Req): a plain stand-in; the response is ERR_OK with a made-up code and the request's state,
//   which the app sends on to its own server as it would a WeChat code.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

final class WXApiStandIn implements IWXAPI {

    /** The API level the stand-in reports: one that supports payment (the app asks for at least 0x22000001). */
    private static final int SUPPORTED_API = 0x27000D00;
    private static final String KEY_TYPE = "_wxapi_command_type";

    private final Context context;
    private final String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORTED_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || context == null) {
            return false;
        }
        BaseResp resp;
        String entry;
        if (req instanceof PayReq) {
            PayResp payResp = new PayResp();
            payResp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            payResp.prepayId = ((PayReq) req).prepayId;
            resp = payResp;
            entry = ".wxapi.WXPayEntryActivity";
        } else if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.errCode = BaseResp.ErrCode.ERR_OK;
            authResp.code = "standin-" + appId + "-" + System.currentTimeMillis();
            authResp.state = ((SendAuth.Req) req).state;
            resp = authResp;
            entry = ".wxapi.WXEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + entry));
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(KEY_TYPE)) {
            return false;
        }
        switch (extras.getInt(KEY_TYPE)) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                handler.onResp(new PayResp(extras));
                return true;
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            default:
                return false;
        }
    }
}
