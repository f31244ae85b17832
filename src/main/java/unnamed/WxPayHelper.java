/*
 * Connects the WeChat Open SDK payment flow to the app's own result codes. startPay checks the
 * installed WeChat API level, stores the caller's callback in PayManager and sends a PayReq built
 * from the order. toPayResult turns a WeChat response into a code and message pair. postPayResult
 * broadcasts a code and message as a PayResultEvent on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * Result codes: 0 success, 1 cancelled, 2 failed, 3 other error. errCode is mapped only for
     * type 5, the SDK's pay command; any other type gives 3 with the initial message. E.g. errCode
     * -2 yields 1 with its fixed message. An unlisted code such as -4 with an empty errStr yields
     * 3 with the fallback text.
     */
    public static Pair<Integer, String> toPayResult(BaseResp resp){
        int payResult;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case 0:
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    payResult = 0;
                    break;
                case -2:
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    payResult = 1;
                    break;
                case -1:
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    payResult = 2;
                    break;
                default:
                    String errStr = resp.errStr;
                    if (errStr == null || ("".equals(errStr))) {
                        errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        errStr = resp.errStr;
                    }
                    msg = errStr;
                    payResult = 3;
            }
        } else {
            payResult = 3;
        }
        return Pair.create(payResult, msg);
    }

    public static void postPayResult(int payResult, String msg) {
        PayResultEvent event = new PayResultEvent();
        event.resultCode = payResult;
        event.message = msg;
        EventBus.getDefault().post(event);
    }

    public static void startPay(Activity context, PayOrderInfo orderInfo, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, orderInfo.appId, false);
        // 检查是否支持微信支付
        if (api.getWXAppSupportAPI() < 570425345) {
            // When the version is too low, the listener gets code 3 and the callback is cleared
            // before returning, so no callback is left waiting on a request that was never sent.
            PayManager.getInstance().getResultListener().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
            ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 注册支付回调
        PayManager.getInstance().setCallback(callback);
        PayReq request = new PayReq();
        request.appId = orderInfo.appId;
        request.partnerId = orderInfo.partnerId;
        request.prepayId= orderInfo.prepayId;
        request.packageValue = orderInfo.packageValue;
        request.nonceStr= orderInfo.nonceStr;
        request.timeStamp= orderInfo.timeStamp;
        request.sign= orderInfo.sign;
        // A false return means the request was not handed to WeChat. The same code-3 report and
        // callback clearing then run, but without a toast.
        if (!api.sendReq(request)) {
            PayManager.getInstance().getResultListener().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
        }
    }
}
