/*
 * Pays through the InnerBuyApi found in ModuleRegistry. When that module, the activity or the
 * params are missing, it fails at once. Otherwise it copies PayParams into an order request by
 * property name and forwards the purchase outcome to the matching callback. The success callback
 * gets the result as org.json, and the failure callback always gets null.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONObject;

import unnamed.BoolCallback;
import unnamed.InnerBuyApi;
import unnamed.ModuleRegistry;

/**
 * The SDK's purchase service, over the registered {@link InnerBuyApi} (PurchaseManager).
 */
public class SyhInnerBuyService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, PayParams params, int payMode,
                    BoolCallback<JSONObject> success, BoolCallback<JSONObject> failure) {
        InnerBuyApi api = ModuleRegistry.get(InnerBuyApi.class);
        // Any missing input reports failure with null, and the purchase is never attempted.
        if (api == null || activity == null || params == null) {
            if (failure != null) {
                failure.onResult(null);
            }
            return;
        }
        // A fastjson round trip maps PayParams fields such as commodityId and count onto the
        // same-named properties of OrderRequest.
        FunctionInnerBuy.OrderRequest request = JSON.parseObject(JSON.toJSONString(params), FunctionInnerBuy.OrderRequest.class);
        api.purchase(activity, payMode, request, result -> {
            if (success != null) {
                success.onResult(toJson(result));
            }
        }, error -> {
            if (failure != null) {
                // The error object is not passed on, so failure always receives null.
                failure.onResult(null);
            }
        });
    }

    private static JSONObject toJson(Object value) {
        try {
            // Converts through a fastjson string; a null value or any parse error yields null.
            return value == null ? null : new JSONObject(JSON.toJSONString(value));
        } catch (Exception e) {
            return null;
        }
    }
}
