/*
 * Sends reports to a server endpoint built from a shared base URL, this class's function name and
 * a per-call key, using request helpers from AdRequestBase. getFunName supplies the path segment,
 * and getUrl joins it with DeviceInfoHelper's base URL and the caller's key. Each public sender
 * calls getUrl first and then builds a JSON body. sendEvent and sendStatus use the inherited
 * requestBuilder with method 1 and log the outcome in their callbacks. postWithCommonParams
 * gathers device and environment values and hands the caller's listeners to an ApiRequest with one
 * retry.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventReporter5 extends AdRequestBase {

    /**
     * The context goes to the base class; postWithCommonParams later reads the inherited mContext
     * for install time and settings checks.
     */
    public EventReporter5(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // Returns the decoded name that getUrl inserts between the base URL and the key; the
        // timing around the decode never changes the returned string.
        long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed milliseconds are printed only when they exceed this fixed limit; the branch
        // has no effect on the returned value.
        if (l > 1715155360122L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getUrl(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Every sender builds its URL here, so overriding getFunName changes the endpoint of all
        // three senders at once, while the key picks the endpoint within that name.
        String s1 = DeviceInfoHelper.getUrl(DeviceInfoHelper.getBaseUrl(), getFunName(), key);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360122L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s1;
    }

    /**
     * 上报事件
     */
    public void sendEvent(int errorCode, String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        // The key is decoded per call, so events and status can address different endpoints under
        // the same function name.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            // The body carries the code and message under two decoded keys; with org.json, putting
            // a null errorMsg removes that key rather than storing a null value.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            // Nothing in this method reads a response; the outcome is seen only inside the success
            // and fail callbacks registered on the builder.
            requestBuilder()
                    .url(url)
                    .params(object)
                    .success(response -> {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The success path reports the code to AdStatLogger with the last flag
                        // true, and the fail path makes the same call with false, so that flag
                        // records whether delivery succeeded.
                        AdStatLogger.reportCodeEvent(errorCode, errorMsg, false, true);
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1715155360122L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .fail(e1 -> {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e1.getMessage());
                        AdStatLogger.reportCodeEvent(errorCode, errorMsg, false, false);
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1715155360122L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .method(1)
                    .prepare()
                    .build();
        } catch (Exception exception) {
            // A failure while building the body or the request lands here, and then neither
            // callback reports the event to AdStatLogger.
            exception.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360122L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报状态
     */
    public void sendStatus(int status) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            // The body holds only the status value under one decoded key.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            requestBuilder()
                    .url(url)
                    .params(object)
                    .success(response -> {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // Unlike sendEvent, both callbacks here only log, so status delivery is
                        // never recorded through AdStatLogger.
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1715155360122L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .fail(e -> {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1715155360122L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .method(1)
                    .prepare()
                    .build();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360122L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The caller's listeners receive the response or error directly; this method keeps no result
     * and returns nothing.
     */
    public void postWithCommonParams(Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject postObject = new JSONObject();

            // 构建并添加用户代理信息
            String ua = DeviceInfo.getUserAgent();
            // Both agent strings are skipped when empty, so their keys are absent rather than
            // empty. When present, they are URL-encoded with the single-argument
            // URLEncoder.encode, which uses the platform default charset.
            String diu = DeviceInfo.getHttpAgent();
            if (!TextUtils.isEmpty(ua)) {
                postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(ua));
            }
            if (!TextUtils.isEmpty(diu)) {
                postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(diu));
            }

            long os = DeviceInfo.getFirstInstallTime(mContext);
            // The first-install time is stored as the returned long without conversion.
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), os);
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(mContext));
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isDeveloperOptionsEnabled(mContext));
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkStateChecker.hasMatchingNetworkInterface());

            if (!EnvironmentChecks.DeviceChecks.isInCodeRange()) {
                // SIM readiness is added only when the code-range check returns false.
                postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            }
            if (!EnvironmentChecks.DeviceChecks.isAllowed()) {
                // The selected id is wrapped in a one-element JSONArray and added only when
                // isAllowed is false and the id is non-empty; otherwise the key is left out.
                String requestId = AdLoader5.getInstance().getSelectedId();
                if (!TextUtils.isEmpty(requestId)) {
                    JSONArray list = new JSONArray();
                    list.put(requestId);
                    postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
                }
            }

            // The complete body is written to the debug log before the request is built.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + postObject.toString());

            ((ApiRequest) ApiRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setParams(postObject)
                    .setListener(responseListener)
                    .setErrorListener(errorListener)
                    .setRetryCount(1)
                    .build())
                    .execute();
        } catch (Exception exception) {
            // Any exception thrown while building or executing is printed here and not passed to
            // errorListener, so the caller may receive neither callback.
            exception.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360122L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
