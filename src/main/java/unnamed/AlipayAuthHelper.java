/*
 * Asks the server for Alipay authorization parameters with a POST that carries no parameters,
 * decodes the returned request string, and runs it through Alipay's AuthTask. Control goes from
 * authenticate into ApiClient2's response lambda, then to AuthTask.authV2, whose result map is
 * wrapped in AdInfo3 and compared against the static status and memo constants. Each path ends in
 * one call to the notify helpers, and so reaches success, cancel or error at most once. Every
 * helper skips a null callback, so callers may pass none.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权获取辅助类
 */
public class AlipayAuthHelper {

    /**
     * Fields named resultStatus* are matched against AdInfo3.getTitle(), and fields named memo*
     * are matched against getDeeplink(), in the branch chain of authenticate.
     */
    private static final String unusedConstant1 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String resultStatusSuccess = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String resultStatusCancel = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String resultStatusFailure = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String unusedConstant2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String memoSuccess = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String memoInvalid = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String unusedConstant3 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 成功
     */
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean authBean) {
        // The callback is optional, so each notify helper becomes a no-op when it is null.
        if (callback != null) {
            callback.onSuccess(authBean);
        }
    }

    /**
     * 错误
     */
    private static void notifyError(AlipayAuthCallback callback, String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }

    /**
     * 取消
     */
    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * 启动支付宝授权
     */
    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        try {
            // The first lambda handles a server response and the second forwards a request
            // failure, so exactly one of them drives the callback for each request.
            ApiClient2.getInstance().postWithoutParams(response -> {
                // 解析服务器返回数据
                JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A response without the data object ends here with an error, before any Alipay
                // call.
                if (dataObj == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }

                // An empty request string is rejected below, because AuthTask would otherwise
                // receive an empty order string.
                String requestStr = dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // 参数健壮性检查
                if (TextUtils.isEmpty(requestStr)) {
                    String errorMsg = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    notifyError(callback, errorMsg);
                    return;
                }

                // base64 解码 转UTF8
                String decodeUTF8 = new String(BytesCodec.decode(Base64.decode(requestStr, Base64.DEFAULT)), StandardCharsets.UTF_8);

                // AuthTask is bound to the given activity, which the Alipay SDK uses to present
                // its authorization screen; authV2 returns the raw result map that AdInfo3 then
                // interprets.
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> alipayResultMap = authTask.authV2(decodeUTF8, true);
                AdInfo3 payResult = new AdInfo3(alipayResultMap, true);

                String resultStatus = payResult.getTitle();

                // Success needs both the success status and the success memo. A success status
                // with any other memo cannot match the cancel or failure branches, so it falls
                // through to the invalid-memo check or the final generic error.
                if (TextUtils.equals(resultStatus, resultStatusSuccess) && TextUtils.equals(payResult.getDeeplink(), memoSuccess)) {
                    // 授权成功
                    if (!TextUtils.isEmpty(payResult.getImageUrl()) && !TextUtils.isEmpty(payResult.getClickUrl())) {
                        // 通知用户支付宝授权码 自身进行后续操作
                        notifySuccess(callback, new AlipayAuthBean(payResult.getImageUrl(), payResult.getClickUrl()));
                    } else {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, resultStatusCancel)) {
                    // 用户主动手动取消
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, resultStatusFailure)) {
                    // Each failure branch reports its own message, so callers can tell an explicit
                    // failure, an invalid memo and an unrecognized status apart.
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(payResult.getDeeplink(), memoInvalid)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                // The transport error's message is passed on as is, and getMessage() can be null.
                notifyError(callback, error.getMessage());
            });
        } catch (Exception e) {
            // Exceptions that reach this block while the request is being set up are logged and
            // turned into an error callback, so they do not propagate to the caller.
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
