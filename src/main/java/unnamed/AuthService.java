/*
 * Runs Alipay sign-in and payment on top of a FunApiClient that setApplication creates. login
 * answers at once when UserService is enabled; otherwise it asks the server for auth info, at most
 * once per second. The decoded info goes to the Alipay AuthTask on a background thread, and the
 * result is posted back to the main thread. A matching status there makes a second server call
 * with the auth code before the callback gets its SourceTag. pay runs PayTask.payV2 in the
 * background and reports to PayCallback2 on the main thread, and outcomes on both paths are sent
 * through AppBootstrap3.reportEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is only the API client and the last request time, so every login call on one
 * instance shares a single throttle window.
 */
public class AuthService extends BaseApplicationHolder implements IAuthService {
    /**
     * Used as the AppLog tag only when fetchAuthInfo drops a repeated request.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until setApplication runs, so fetchAuthInfo, the auth-code submit and
     * handleServerResponse would throw NullPointerException if called before it; setApplication
     * replaces it on each call.
     */
    private FunApiClient authService;
    /**
     * Epoch milliseconds of the last accepted fetch; zero means no fetch yet, and the throttle
     * check lets that case through.
     */
    private long lastRequestTime;

    /**
     * Runs only after a failed payment. It parses the response as JSON and reads a string from a
     * nested object. Unless that string equals a fixed value, it sends the raw response and order
     * number to submitPair. Null or empty input does nothing.
     */
    private void handleServerResponse(String serverResponse, String orderNo) {
        long currentTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(serverResponse)) {
            // A missing key or malformed JSON makes getJSONObject or getString throw
            // JSONException; it is printed and swallowed, so nothing is submitted.
            try {
                JSONObject jsonObject = new JSONObject(serverResponse);
                String memo = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(memo)) {
                    authService.submitPair(serverResponse, orderNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback is told first, then a status-3 event is reported with no order number or token;
     * fetch-stage failures from both the server response and Volley errors end here.
     */
    private void notifyFailure(String errMsg, AuthCallback callback) {
        long currentTime = System.currentTimeMillis();

        callback.onFailure(errMsg);
        reportEvent(3, errMsg, null, null);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from pay on a background thread. Result codes passed to onFailure: the parsed
     * SDK status, 500 when that status is not a number, 501 when the SDK class is absent, and 502
     * when payV2 returns no map.
     */
    private void payOrder(Activity activity, String authInfo, PayCallback2 callback, String orderNoForPatch) {
        long currentTime = System.currentTimeMillis();

        try {
            // If this lookup fails, control jumps to the catch before PayTask is built; that 501
            // failure is delivered on the background thread, not posted to the main thread.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 业务请求
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment screen returns, which is why payOrder must stay off
            // the main thread.
            Map<String, String> result = alipay.payV2(authInfo, true);

            // `result` is captured by the Runnable, so the map is read later on the main thread
            // where the callbacks run.
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    if (result != null) {
                        String resultStatus = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String memo = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only an exact match with the success status calls onSuccess; any other
                        // status, including null, goes to the failure branch.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                            callback.onSuccess();
                        } else {
                            try {
                                // A null or non-numeric status throws NumberFormatException. For
                                // example, a status of "abc" reaches the catch and reports code
                                // 500.
                                int errorCode = Integer.parseInt(resultStatus);
                                callback.onFailure(errorCode, memo);
                            } catch (Exception e) {
                                callback.onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            try {
                                // One entry of the result map and the order number are forwarded
                                // for a server-side check; any exception is ignored so the
                                // callback outcome already delivered stands.
                                handleServerResponseStatic(AuthService.this, result.get(StringDecoder.decode(new byte[]{}, new byte[]{})), orderNoForPatch);
                            } catch (Exception e) {}
                        }
                    } else {
                        callback.onFailure(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - currentTime;
                    if (elapsed > 1715155359835L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            callback.onFailure(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the BackgroundExecutor thread started by runAuthAsync; every callback it triggers is
     * posted to the main thread, including the missing-SDK failure.
     */
    private void runAuth(Activity activity, String authInfo, AuthCallback callback) {
        long currentTime = System.currentTimeMillis();

        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches report status 1 and differ only in the message; the result of
            // canOpenMarket affects the event, not the flow.
            if (FileCleaner.canOpenMarket(activity.getApplicationContext())) {
                reportEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                reportEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }

            // 业务请求
            AuthTask authTask = new AuthTask(activity);
            // authV2 blocks until the user leaves the Alipay screen, so this must not run on the
            // main thread.
            Map<String, String> result = authTask.authV2(authInfo, true);

            ThreadUtils2.runOnMain(new Runnable() {
                // The failure message is a fixed prefix plus the Volley error text. It is logged,
                // passed to the callback, and reported as a false result with the order number and
                // auth code.
                private void onAuthError(AuthCallback callback, String orderNo, String finalAuthCode, VolleyError error) {
                    long currentTime = System.currentTimeMillis();

                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
                    callback.onFailure(errMsg);
                    reportAuthResult(AuthService.this, false, errMsg, orderNo, finalAuthCode);
                    long elapsed = System.currentTimeMillis() - currentTime;
                    if (elapsed > 1715155359835L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The order number is stored as the UserService app id and also handed to the
                // caller inside a SourceTag, then a true result is reported with the same values.
                private void handleOnAuthSucess(String orderNo, AuthCallback callback, String finalAuthCode, JSONObject response) {
                    long currentTime = System.currentTimeMillis();

                    ModuleRegistry.get(UserService.class).setAppId(orderNo);
                    SourceTag sourceTag = new SourceTag();
                    sourceTag.setTag(orderNo);
                    callback.onSuccess(sourceTag);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    reportAuthResult(AuthService.this, true, message, orderNo, finalAuthCode);
                    long elapsed = System.currentTimeMillis() - currentTime;
                    if (elapsed > 1715155359835L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    // The raw SDK map is wrapped here, and the values read from it below serve as
                    // the status, auth code and order number.
                    SessionParams authResult = new SessionParams(result, true);
                    String resultStatus = authResult.getFirstSegment();
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                        String finalAuthCode = authResult.getName();
                        String orderNo = authResult.getSecondSegment();
                        // Status 2 is reported before the server submit, so the event is recorded
                        // even when the submit later fails.
                        reportStatus(AuthService.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), orderNo, finalAuthCode);

                        // The caller's callback fires only from these listeners, so a successful
                        // Alipay step still waits for the server to accept the auth code.
                        getAuthService(AuthService.this).submitWithListeners(finalAuthCode, orderNo,
                                response -> handleOnAuthSucess(orderNo, callback, finalAuthCode, response),
                                error -> onAuthError(callback, orderNo, finalAuthCode, error));
                    } else {
                        // The report gets the status and label formatted together, while the
                        // callback gets only a prefix plus the status.
                        String errorCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, authResult.getLabel());
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                        reportStatus(AuthService.this, 3, errorCode, null, null);
                    }
                    long elapsed = System.currentTimeMillis() - currentTime;
                    if (elapsed > 1715155359835L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Without the SDK class, the failure is still posted to the main thread and reported
            // as status 3.
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    callback.onFailure(errMsg);
                    reportStatus(AuthService.this, 3, errMsg, null, null);
                    long elapsed = System.currentTimeMillis() - currentTime;
                    if (elapsed > 1715155359836L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The status, message and a fixed third field are always put. Order number and token are added
     * only when non-empty. A JSONException is printed, and whatever was put before it is still
     * reported.
     */
    private void reportEvent(int resultStatus, String message, String orderNo, String token) {
        long currentTime = System.currentTimeMillis();

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 选填数据
            if (!TextUtils.isEmpty(orderNo)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderNo);
            }
            if(!TextUtils.isEmpty(token)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap3.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor used by the anonymous Runnable in runAuth to reach the client; it returns
     * null before setApplication.
     */
    public static FunApiClient getAuthService(AuthService service) {
        long currentTime = System.currentTimeMillis();
        FunApiClient client = service.authService;
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    /**
     * Returns at once; the callback fires later from the background work posted back to the main
     * thread.
     */
    private void runAuthAsync(final Activity activity, final String authInfo, final AuthCallback callback) {
        long currentTime = System.currentTimeMillis();

        BackgroundExecutor.runInBackground(() -> runAuth(activity, authInfo, callback));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder so the inner Runnable can reach the private reportResult.
     */
    public static void reportAuthResult(AuthService service, boolean result, String token, String orderNo, String thirdpartyKey) {
        long currentTime = System.currentTimeMillis();
        service.reportResult(result, token, orderNo, thirdpartyKey);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder used by payOrder's main-thread Runnable to reach the private
     * handleServerResponse.
     */
    public static void handleServerResponseStatic(AuthService service, String serverResponse, String orderNo) {
        long currentTime = System.currentTimeMillis();
        service.handleServerResponse(serverResponse, orderNo);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The boolean result and token are always put. Order number and third-party key are added only
     * when non-empty. login passes the Alipay user id as the order number here.
     */
    private void reportResult(boolean result, String token, String orderNo, String thirdpartyKey) {
        long currentTime = System.currentTimeMillis();

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            // 选填数据
            if(!TextUtils.isEmpty(orderNo)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderNo);
            }
            if(!TextUtils.isEmpty(thirdpartyKey)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdpartyKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap3.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Throttle: if a fetch was accepted at t=10000 ms, a call at t=10600 gives 600 < 1000 and is
     * dropped without calling the callback. A call at t=11000 gives 1000, which is not below 1000,
     * so it proceeds.
     */
    private void fetchAuthInfo(final Activity activity, final boolean useWeb, final AuthCallback callback) {
        long currentTime = System.currentTimeMillis();

        // 1秒内重复请求则忽略
        if (this.lastRequestTime != 0 && System.currentTimeMillis() - this.lastRequestTime < 1000L) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1715155359836L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The timestamp is taken when the request is sent, not when it answers, so a slow response
        // does not widen the window.
        this.lastRequestTime = System.currentTimeMillis();
        authService.requestFetch(response -> handleAuthInfo(useWeb, activity, callback, response), error -> onRequestError(callback, error));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder to reportEvent for the inner classes in runAuth.
     */
    public static void reportStatus(AuthService service, int resultStatus, String message, String orderNo, String token) {
        long currentTime = System.currentTimeMillis();
        service.reportEvent(resultStatus, message, orderNo, token);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 处理获取到的授权信息
    private void handleAuthInfo(boolean useWeb, Activity activity, AuthCallback callback, JSONObject response) {
        // Reached from the fetch listener. It turns the server JSON into the auth string for
        // runAuthAsync, or fails the callback through notifyFailure.
        long currentTime = System.currentTimeMillis();

        try {
            // A null response or one without the expected key fails the callback instead of
            // starting Alipay.
            if(response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // getString can throw JSONException, which the catch turns into a failure
                // callback.
                String authInfo = SecureTextCodec.decodeText(response.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // A suffix is appended only when a marker is absent, so info that already carries
                // it is not extended twice; useWeb chooses which suffix.
                if(!authInfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if(useWeb) {
                        authInfo += StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        authInfo += StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                runAuthAsync(activity, authInfo, callback);
            } else {
                notifyFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Activity activity, boolean useWeb, AuthCallback callback) {
        long currentTime = System.currentTimeMillis();

        // An enabled UserService short-circuits login. It reports success with the stored Alipay
        // user id and returns that id in a SourceTag synchronously, with no network call or
        // throttle update.
        UserService userService = ModuleRegistry.get(UserService.class);
        if(userService.isEnabled()) {
            reportResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userService.getUserInfo().getAliUserId(), null);
            SourceTag response = new SourceTag();
            response.setTag(userService.getUserInfo().getAliUserId());
            callback.onSuccess(response);
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1715155359836L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Otherwise the result arrives asynchronously through fetchAuthInfo, or never if the call
        // is throttled.
        fetchAuthInfo(activity, useWeb, callback);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openUrl(Context context, String url) {
        long currentTime = System.currentTimeMillis();

        // Uri.parse throws NullPointerException for a null url.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context
        // is not an Activity.
        intent.setFlags(0x10000000);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long currentTime = System.currentTimeMillis();

        // The parent stores the application before the client is built from it.
        super.setApplication(application);
        this.authService = new FunApiClient(application);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 支付逻辑(支付宝sdk支付)
    @Override
    public void pay(final Activity activity, final String authInfo, final String orderNoForPatch, final PayCallback2 callback) {
        long currentTime = System.currentTimeMillis();

        // Returns immediately; payOrder runs on the background executor and reports through
        // callback later.
        BackgroundExecutor.runInBackground(() -> payOrder(activity, authInfo, callback, orderNoForPatch));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Volley error details are not passed on; the callback and the status-3 report get only a
     * fixed message.
     */
    private void onRequestError(AuthCallback callback, VolleyError error) {
        long currentTime = System.currentTimeMillis();

        String errMsg;
        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyFailure(errMsg, callback);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1715155359836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
