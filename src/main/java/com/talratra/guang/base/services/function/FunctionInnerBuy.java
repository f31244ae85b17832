package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ErrorCallback;
import unnamed.SuccessCallback;

/**
 * The in-app purchase function (membership orders): create and pay orders, query their status, the user's
 * membership and the commodities on sale.
 *
 * <p>The function is known under two sets of names: the SDK's short ones (which {@code InnerBuyService}
 * implements) and the readable ones (which {@code PurchaseManager} implements and callers use). Each set's
 * default hands the call to the other set, so an implementation provides one set and both work.
 */
public interface FunctionInnerBuy {

    /** Marks a commodity category argument of {@link #queryCommodities}. */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
    }

    // =====================================================================================================
    // Readable names
    // =====================================================================================================

    default void createOrder(OrderRequest request, SuccessCallback<OrderResult> onSuccess, ErrorCallback onError) {
        l1Illll(request, result -> onSuccess.onSuccess(OrderResult.of(result)), onError);
    }

    default void payOrder(OrderRequest request, SuccessCallback<OrderResult> onSuccess, ErrorCallback onError) {
        ilIIiIlI(request, result -> onSuccess.onSuccess(OrderResult.of(result)), onError);
    }

    default void purchase(Activity activity, int payType, OrderRequest request, SuccessCallback<OrderResult> onSuccess,
                          ErrorCallback onError) {
        iiIIiI1iii(activity, payType, request, result -> onSuccess.onSuccess(OrderResult.of(result)), onError);
    }

    default void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> onSuccess, ErrorCallback onError) {
        lIil1(orderId, onSuccess, onError);
    }

    default void queryPurchaseHistory(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        iI1i11l1(onSuccess, onError);
    }

    default void queryOrderRecords(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        ilIIlliIiI(onSuccess, onError);
    }

    default void queryVipInfo(SuccessCallback<VipInfo> onSuccess) {
        i11IIllIi1(result -> onSuccess.onSuccess(VipInfo.of(result)));
    }

    /** Checks an order (by id) against the last paid one; answers with its state text. */
    default void queryProducts(String orderId, SuccessCallback<String> onSuccess, ErrorCallback onError) {
        II1liiI(orderId, onSuccess, onError);
    }

    default void queryCommodities(@CommodityType String type, SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        iIIIIii(type, onSuccess, onError);
    }

    default void reportEvent(String eventName) {
    }

    default void setUserId(String userId) {
        I1I1iIIiI(userId);
    }

    String getUserId();

    // =====================================================================================================
    // The SDK's names
    // =====================================================================================================

    /** Sets the user the orders are made for (implementations that keep the user override this). */
    default void I1I1iIIiI(String userId) {
    }

    default void II1liiI(String orderId, SuccessCallback<String> onSuccess, ErrorCallback onError) {
        queryProducts(orderId, onSuccess, onError);
    }

    default void i11IIllIi1(SuccessCallback<li1llI1ll> onSuccess) {
        queryVipInfo(onSuccess::onSuccess);
    }

    default void iI1i11l1(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        queryPurchaseHistory(onSuccess, onError);
    }

    default void iIIIIii(String type, SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        queryCommodities(type, onSuccess, onError);
    }

    default void iiIIiI1iii(Activity activity, int payType, illIIl params, SuccessCallback<lIii1i> onSuccess,
                            ErrorCallback onError) {
        purchase(activity, payType, OrderRequest.of(params), onSuccess::onSuccess, onError);
    }

    default void ilIIiIlI(illIIl params, SuccessCallback<lIii1i> onSuccess, ErrorCallback onError) {
        payOrder(OrderRequest.of(params), onSuccess::onSuccess, onError);
    }

    default void ilIIlliIiI(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        queryOrderRecords(onSuccess, onError);
    }

    default void l1Illll(illIIl params, SuccessCallback<lIii1i> onSuccess, ErrorCallback onError) {
        createOrder(OrderRequest.of(params), onSuccess::onSuccess, onError);
    }

    default void lIil1(String orderId, SuccessCallback<OrderStatus> onSuccess, ErrorCallback onError) {
        queryOrderStatus(orderId, onSuccess, onError);
    }

    // =====================================================================================================
    // Beans
    // =====================================================================================================

    /** Order parameters: the commodity, how many, and extra data. */
    class illIIl {
        public String commodityId;
        public int count;
        public String extra;

        public String illIIl() {
            return commodityId;
        }

        public int lIii1i() {
            return count;
        }

        public String l1I1() {
            return extra;
        }
    }

    /** Order parameters under their readable name (parsed by fastjson from the pay parameters). */
    class OrderRequest extends illIIl {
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

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        static OrderRequest of(illIIl params) {
            if (params == null || params instanceof OrderRequest) {
                return (OrderRequest) params;
            }
            OrderRequest request = new OrderRequest();
            request.commodityId = params.commodityId;
            request.count = params.count;
            request.extra = params.extra;
            return request;
        }
    }

    /** The result of creating or paying an order: the pay information (order id / pay data). */
    class lIii1i {
        public String payInfo;

        public void lIii1i(String payInfo) {
            this.payInfo = payInfo;
        }

        public String lIii1i() {
            return payInfo;
        }
    }

    /** The order result under its readable name. */
    class OrderResult extends lIii1i {
        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        static OrderResult of(lIii1i result) {
            if (result == null || result instanceof OrderResult) {
                return (OrderResult) result;
            }
            OrderResult orderResult = new OrderResult();
            orderResult.payInfo = result.payInfo;
            return orderResult;
        }
    }

    /** The user's membership: the purchase id and the order it came from. */
    class li1llI1ll {
        public long purchaseId;
        public String orderId;

        public void i1l111II(long purchaseId) {
            this.purchaseId = purchaseId;
        }

        public long i1l111II() {
            return purchaseId;
        }

        public void l1I1(String orderId) {
            this.orderId = orderId;
        }

        public String l1I1() {
            return orderId;
        }
    }

    /** The membership under its readable name. */
    class VipInfo extends li1llI1ll {
        public long getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(long purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        static VipInfo of(li1llI1ll info) {
            if (info == null || info instanceof VipInfo) {
                return (VipInfo) info;
            }
            VipInfo vipInfo = new VipInfo();
            vipInfo.purchaseId = info.purchaseId;
            vipInfo.orderId = info.orderId;
            return vipInfo;
        }
    }

    /** The state of an order as the server answers it (parsed by fastjson). */
    class OrderStatus {
        public String orderId;
        public int status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
