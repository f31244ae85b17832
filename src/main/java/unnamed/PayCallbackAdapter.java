/*
 * Carries AuthApi payment results back to the caller of iiIIiI1iii through the callbacks held by
 * PayOrderCallback. Each outcome is logged with AdStatLogger, forwarded to the caller, and then
 * reported through InnerBuyService.reportEventFor. On success the pay id is returned as the lIii1i
 * value, and the event is reported with code 200 and an empty message.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class PayCallbackAdapter implements PayCallback2 {
    public final PayOrderCallback payOrderCallback;
    public final String orderId;

    public PayCallbackAdapter(PayOrderCallback payOrderCallback, String orderId) {
        this.payOrderCallback = payOrderCallback;
        this.orderId = orderId;
    }

    @Override
    public void onError(int code, String message) {
        AdStatLogger.reportErrorCode(code, message);
        payOrderCallback.errorCallback.onError(new ErrorInfo(code, message));
        InnerBuyService.reportEventFor(payOrderCallback.service, orderId, payOrderCallback.payType, code, message);
    }

    @Override
    public void onSuccess() {
        AdStatLogger.reportRaw(orderId);
        FunctionInnerBuy.lIii1i payToken = new FunctionInnerBuy.lIii1i();
        payToken.lIii1i(orderId);
        payOrderCallback.successCallback.onSuccess(payToken);
        InnerBuyService.reportEventFor(payOrderCallback.service, orderId, payOrderCallback.payType, 200, "");
    }
}
