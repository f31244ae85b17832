package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

import unnamed.BoolCallback;

/**
 * In-app purchase of the SDK: pays for a commodity with WeChat or Alipay.
 */
public interface ISyhInnerBuyService {

    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /** What to pay for. */
    class PayParams {
        private String commodityId;
        private int count;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Pays; {@code success} gets the order result, {@code failure} the error (or null when the user
     * cancelled).
     */
    void pay(Activity activity, PayParams params, @PayMode int payMode,
             BoolCallback<JSONObject> success, BoolCallback<JSONObject> failure);
}
