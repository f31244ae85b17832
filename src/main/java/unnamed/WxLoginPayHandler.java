/*
 * Routes WeChat login and payment for the app. login records the caller's listener in one of two
 * lists chosen by tempFrom. It then either reports an already-known UserInfo at once, reports a
 * failure when a required package is not installed, or sends a SendAuth request through the WeChat
 * SDK and stores tempFrom in WXEntryActivity. Login results reach listeners through dispatchResult
 * and a ListenerRouter that shares both lists and the DelegatingListener. pay keeps one
 * pendingPayCallback that onWxResponse consumes and clears; other responses go to the listener
 * chosen for tempFrom.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权/支付服务实现：统一处理多场景登录、登录态上报与微信支付回调。
 */
public class WxLoginPayHandler extends BaseApplicationHolder implements WxAuthService {
    /**
     * Holds delegates from login calls whose tempFrom is not 1, while tempListeners holds those
     * with tempFrom 1; both lists are handed by reference to resultDispatcher, so later additions
     * are visible to it.
     */
    private final List<LoginListener> listeners = new ArrayList<>();
    private final List<LoginListener> tempListeners = new ArrayList<>();

    /**
     * This same instance is given to resultDispatcher, so registerListener changes where results
     * go without rebuilding the router.
     */
    private DelegatingListener callbackRegistry = new DelegatingListener();
    private final ListenerRouter resultDispatcher = new ListenerRouter(listeners, tempListeners, callbackRegistry);

    /**
     * Only one payment can be awaited: a later pay call that reaches sendReq overwrites this, and
     * onWxResponse clears it after reporting.
     */
    private PayCallback3 pendingPayCallback;

    public static int resolveScene(int tempFrom) {
        long departure = System.currentTimeMillis();
        // tempFrom 1 maps to scene 1, and every other value, including 0 or negatives, maps to 2;
        // for example, resolveScene(5) returns 2.
        int resolvedScene = tempFrom == 1 ? 1 : 2;
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolvedScene;
    }

    /**
     * userInfo must be non-null because its getters are called directly. The setter names do not
     * match the fields they receive: sex goes to setTimeout, the head image URL to setCharset and
     * the WeChat name to setBody, so receivers must read them by this mapping.
     */
    private void reportLoginSuccess(int tempFrom, UserInfo userInfo) {
        long departure = System.currentTimeMillis();
        RequestConfig result = new RequestConfig();
        result.setRetryCount(0);
        RequestConfig.RequestOptions data = new RequestConfig.RequestOptions();
        data.setTimeout(userInfo.getSex());
        data.setCharset(userInfo.getHeadImgUrl());
        data.setBody(userInfo.getWeixinName());
        result.setOptions(data);

        // Access token, union id and open id go to scheme, referer and path respectively, and
        // retry count 0 with secure true marks success.
        result.setScheme(userInfo.getAccessToken());
        result.setReferer(userInfo.getWeixinUnionId());
        result.setPath(userInfo.getWeixinOpenId());
        result.setSecure(true);
        AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(tempFrom, result);
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWxResponse(int tempFrom, BaseResp resp) {
        long departure = System.currentTimeMillis();
        // Pay responses take this branch only while a callback is pending; a pay response with
        // none pending falls through to the login listener for tempFrom.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && pendingPayCallback != null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            int statusCode;
            // Error codes map to status 0 for success, 1 for user cancel, 2 for a communication
            // error and 3 for anything else; for 3, the SDK's errStr is used unless it is null or
            // empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    statusCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    statusCode = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    statusCode = 2;
                    break;
                default:
                    statusCode = 3;
                    message = resp.errStr == null || "".equals(resp.errStr) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.errStr;
                    break;
            }
            // Status 0 calls onSuccess instead of onResult, so onResult gets only 1, 2 or 3 from
            // this path.
            if (statusCode == 0) {
                pendingPayCallback.onSuccess();
            } else {
                pendingPayCallback.onResult(statusCode, message);
            }
            // Clearing here makes a repeated pay response go to the login listener instead of
            // reaching the callback twice.
            pendingPayCallback = null;
            long arrival = System.currentTimeMillis();
            if (arrival - departure > 1715155359838L) {
                System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resultDispatcher.getListener(tempFrom).onResp(resp);
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerListener(LoginListener delegate) {
        long departure = System.currentTimeMillis();
        // Replaces rather than adds, so only the latest delegate is kept.
        callbackRegistry.setDelegate(delegate);
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Context context, int tempFrom, LoginListener delegate) {
        long departure = System.currentTimeMillis();
        // The split matches resolveScene: tempFrom 1 goes to tempListeners and any other value
        // goes to listeners.
        if (tempFrom == 1) {
            tempListeners.add(delegate);
        } else {
            listeners.add(delegate);
        }

        UserService resolver = ModuleRegistry.get(UserService.class);
        // If the user service is ready and already has a UserInfo, success is reported
        // synchronously and no WeChat request is made.
        if (resolver.isReady()) {
            UserInfo userInfo = resolver.getUserInfo();
            if (userInfo != null) {
                reportLoginSuccess(tempFrom, userInfo);
                long arrival = System.currentTimeMillis();
                if (arrival - departure > 1715155359838L) {
                    System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // When the checked package is missing, a failure with retry count -1 and a decoded message
        // in hostName is dispatched instead of starting authorization.
        if (!FileCleaner.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            RequestConfig result = new RequestConfig();
            result.setRetryCount(-1);
            result.setHostName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(null, result.getHostName());
            dispatchResult(tempFrom, result);
            long arrival = System.currentTimeMillis();
            if (arrival - departure > 1715155359838L) {
                System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The SDK API is created with the configured app id and signature checking enabled.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppBootstrap3.getAppConfig().getWxAppId(), true);
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        authReq.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(authReq);
        // The static field carries tempFrom to WXEntryActivity, and any later login call that
        // reaches this line overwrites it.
        WXEntryActivity.tempFrom = tempFrom;
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchResult(int tempFrom, RequestConfig result) {
        long departure = System.currentTimeMillis();
        // A null result becomes the same failure shape login uses for a missing package, so the
        // chosen listener always receives a non-null object.
        if (null == result) {
            result = new RequestConfig();
            result.setRetryCount(-1);
            result.setHostName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        resultDispatcher.getListener(tempFrom).onEvent(result);
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Context context, String payInformation, PayCallback3 callback) {
        long departure = System.currentTimeMillis();
        // The payload is parsed before the install check, so it is parsed even when the call ends
        // with status 2.
        final AppWXPayBean wechatPayInfo = JSON.parseObject(payInformation, AppWXPayBean.class);
        if (!FileCleaner.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A missing package reports status 2 straight to the callback, leaving
            // pendingPayCallback untouched.
            callback.onResult(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long arrival = System.currentTimeMillis();
            if (arrival - departure > 1715155359838L) {
                System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechatPayInfo.appid, false);
        int versionCode = api.getWXAppSupportAPI();
        // Payment is sent only when the SDK reports a supported API level of at least 570425345;
        // lower levels report status 2, the same as a missing package.
        if (versionCode >= 570425345) {
            // Stored before sendReq so the callback is already in place when onWxResponse runs.
            pendingPayCallback = callback;
            PayReq request = new PayReq();
            request.appId = wechatPayInfo.appid;
            request.partnerId = wechatPayInfo.partnerId;
            request.prepayId = wechatPayInfo.prepayId;
            // replacePackage fills packageValue, and the other bean fields copy into their
            // same-named request fields.
            request.packageValue = wechatPayInfo.replacePackage;
            request.nonceStr = wechatPayInfo.nonceStr;
            request.timeStamp = wechatPayInfo.timestamp;
            request.sign = wechatPayInfo.sign;
            boolean isSent = api.sendReq(request);
            // If the SDK refuses to send, status 3 is reported at once and the pending callback is
            // cleared, so no later response can reach it.
            if (!isSent) {
                pendingPayCallback.onResult(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingPayCallback = null;
            }
        } else {
            callback.onResult(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long arrival = System.currentTimeMillis();
        if (arrival - departure > 1715155359838L) {
            System.out.println((arrival - departure) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
