package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppBootstrap3;
import unnamed.WxAuthService;
import unnamed.ModuleRegistry;
import unnamed.WxLoginPayHandler;

/**
 * The page WeChat returns to after sign-in or payment: it hands WeChat's answer to the sign-in / pay handler
 * (with the screen the request came from, {@link #tempFrom}) and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The screen the last WeChat request came from. */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppBootstrap3.getAppConfig().getWxAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Object service = ModuleRegistry.get(WxAuthService.class);
        if (service instanceof WxLoginPayHandler) {
            ((WxLoginPayHandler) service).onWxResponse(tempFrom, resp);
        }
        finish();
    }
}
