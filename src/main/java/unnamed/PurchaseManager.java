/*
 * In-app purchase facade that implements InnerBuyApi by forwarding each call unchanged to an
 * InnerBuyService created in setApplication. setApplication has to run before any other method,
 * because impl is null until then and every forwarding method dereferences it directly. Results
 * come back through the SuccessCallback and ErrorCallback the caller passes in; this class neither
 * inspects nor stores them. Each method also times the delegated call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class PurchaseManager extends BaseApplicationHolder implements InnerBuyApi {

    /**
     * Assigned in setApplication; calling it again replaces the service with a new one bound to
     * the new Application.
     */
    private InnerBuyService impl;

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The base holder stores the application first, then the service is built from that same
        // instance.
        super.setApplication(application);
        impl = new InnerBuyService(application);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void createOrder(FunctionInnerBuy.OrderRequest createOrderRequest, SuccessCallback<FunctionInnerBuy.OrderResult> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.createOrder(createOrderRequest, successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<FunctionInnerBuy.OrderStatus> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.queryOrderStatus(orderId, successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchaseHistory(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.queryPurchaseHistory(successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderRecords(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.queryOrderRecords(successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryVipInfo(SuccessCallback<FunctionInnerBuy.VipInfo> successCallback) {
        long startTime = System.currentTimeMillis();
        impl.queryVipInfo(successCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProducts(String productType, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.queryProducts(productType, successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommodities(@FunctionInnerBuy.CommodityType String commodityType, SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.queryCommodities(commodityType, successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(Activity activity, int requestCode, FunctionInnerBuy.OrderRequest createOrderRequest, SuccessCallback<FunctionInnerBuy.OrderResult> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.purchase(activity, requestCode, createOrderRequest, successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payOrder(FunctionInnerBuy.OrderRequest payOrderRequest, SuccessCallback<FunctionInnerBuy.OrderResult> successCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        impl.payOrder(payOrderRequest, successCallback, errorCallback);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(String eventName) {
        long startTime = System.currentTimeMillis();
        impl.reportEvent(eventName);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String userId = impl.getUserId();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155359837L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }
}
