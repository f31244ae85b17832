/*
 * Implements the FunctionInnerBuy purchase operations by wrapping AccountApi requests and caching
 * a purchase id, an order id and a last-check time in MMKV. The constructor loads that state, and
 * i11IIllIi1 answers from it when possible; otherwise it fetches from the server and writes the
 * state back together with an account key built from device info. A payment starts in iiIIiI1iii,
 * whose order response goes to PayOrderCallback, which hands the decrypted token to WxAuthService
 * or AuthApi through PayResultAdapter or PayCallbackAdapter. Those classes reach back into this
 * service through its static accessors. The userId set by I1I1iIIiI is sent with several requests,
 * so it should be set before they run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyService implements FunctionInnerBuy {

    /**
     * MMKV store id and entry keys, decoded once when the class loads; clearCache and
     * savePurchaseId use these fields, while the other methods decode their keys inline.
     */
    private static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String purchaseIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastCheckKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String accountKeyStoreKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application application;
    private AccountApi apiClient;

    /**
     * Purchase id held in memory, 0 when none is known; a value above zero lets i11IIllIi1 answer
     * without a network call.
     */
    private long purchaseId;

    /**
     * Order id accepted by the server in II1liiI or returned by the last check; while it is
     * non-empty, II1liiI compares against it instead of asking the server.
     */
    private String cachedOrderId;

    /**
     * Wall-clock millis of the last successful server check in i11IIllIi1; 0 means no check yet,
     * which disables the same-business-day shortcut.
     */
    private long lastCheckTime;

    /**
     * Key read at construction; when it is non-empty and differs from a freshly built key,
     * i11IIllIi1 wipes the cache. Only the constructor assigns this field, so later MMKV writes of
     * the key take effect on the next construction.
     */
    private String accountKey;

    /**
     * Null until I1I1iIIiI is called; it is sent with the report, token and typed requests.
     */
    private String userId;

    public InnerBuyService(Application application) {
        this.application = application;
        apiClient = new AccountApi(application);
        // Restores cached state: purchaseId falls back to 0 and cachedOrderId to an empty string,
        // while lastCheckTime and accountKey take MMKV's own defaults of 0 and null.
        MMKV mmkv = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.purchaseId = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.lastCheckTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedOrderId = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.accountKey = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Identifies the current device/account; cached data is dropped when it changes.
    private String buildAccountKey() {
        // Joins one device-info field, the device id and the config's isInitializing flag as text,
        // with the flag appended as "true" or "false". A change in any of the three yields a
        // different key.
        JSONObject jsonObject = DeviceInfoHelper.collectDeviceInfo(application);
        String deviceId = AppBootstrap3.getDeviceId();
        AdConfig6 appConfig1 = AppBootstrap3.getAppConfig();
        return jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + deviceId + appConfig1.isInitializing();
    }

    /**
     * Static accessors let the callback classes and anonymous listeners read and write private
     * state; each setter returns the value it stored.
     */
    public static String setCachedOrderId(InnerBuyService service, String cachedOrderId) {
        service.cachedOrderId = cachedOrderId;
        return cachedOrderId;
    }

    public static Application getApplication(InnerBuyService service) {
        return service.application;
    }

    public static long getLastCheckTime(InnerBuyService service) {
        return service.lastCheckTime;
    }

    public static long setPurchaseId(InnerBuyService service, long purchaseId) {
        service.purchaseId = purchaseId;
        return purchaseId;
    }

    /**
     * Fields that fail to be put are skipped after the stack trace is printed; the event is still
     * sent to trackEvent with whatever fields were added.
     */
    private void reportEvent(String orderId, int payType, int errorCode, String errorMsg) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleRegistry.get(AppConfig2.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Clears every entry in the store. Callers must reset the in-memory fields themselves, as
     * i11IIllIi1 does.
     */
    private void clearCache() {
        MMKV mmkv = MmkvStore2.getMmkv(mmkvId);
        mmkv.clearAll();
    }

    /**
     * Forwarders that let PayOrderCallback and the pay adapters send events and save the purchase
     * id without access to the private methods.
     */
    public static void reportEventFor(InnerBuyService service, String orderId, int payType, int errorCode, String errorMsg) {
        service.reportEvent(orderId, payType, errorCode, errorMsg);
    }

    public static String getAccountKey(InnerBuyService service) {
        return service.buildAccountKey();
    }

    public static void savePurchaseIdFor(InnerBuyService service, long purchaseId) {
        service.savePurchaseId(purchaseId);
    }

    public static long setLastCheckTime(InnerBuyService service, long lastCheckTime) {
        service.lastCheckTime = lastCheckTime;
        return lastCheckTime;
    }

    /**
     * Writes the purchase id to memory and MMKV and stores the current account key beside it, so
     * the next construction reads a key that matches this device. cachedOrderId and lastCheckTime
     * are not touched.
     */
    private void savePurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
        MMKV mmkv = MmkvStore2.getMmkv(mmkvId);
        mmkv.encode(purchaseIdKey, purchaseId);
        mmkv.encode(accountKeyStoreKey, buildAccountKey());
    }

    /**
     * Keeps the user id in memory only; it is not persisted.
     */
    @Override
    public void I1I1iIIiI(String userId) {
        this.userId = userId;
    }

    @Override
    public void II1liiI(String orderId, SuccessCallback<String> onSuccess, ErrorCallback onError) {
        // A null or empty order id fails with -1 before any state is read. Only this branch checks
        // onError for null; the later paths call onSuccess and onError directly.
        if (TextUtils.isEmpty(orderId)) {
            if (onError != null) {
                onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Once an order id is cached, the server is not asked again. The same id succeeds, and any
        // other id fails with code 2, matching the server's code 2 below.
        if (!TextUtils.isEmpty(cachedOrderId)) {
            if (cachedOrderId.equals(orderId)) {
                onSuccess.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                onError.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        apiClient.submitSingle(orderId, new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Response codes map as follows: 1 caches and persists the order id, then
                // succeeds; 2 and 3 pass through as error codes; anything else, including a
                // missing code that optInt reads as 0, becomes error 0.
                int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                switch (code) {
                    case 1:
                        InnerBuyService.setCachedOrderId(InnerBuyService.this, orderId);
                        MMKV mmkv = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
                        onSuccess.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        onError.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    case 3:
                        onError.onError(new ErrorInfo(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    default:
                        onError.onError(new ErrorInfo(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures become code 500 carrying Volley's message.
                onError.onError(new ErrorInfo(500, error.getMessage()));
            }
        });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void i11IIllIi1(SuccessCallback<FunctionInnerBuy.li1llI1ll> onSuccess) {
        // A stored key from a different device or config invalidates everything: MMKV is cleared
        // and the fields are reset, so the checks below fall through to a server fetch. When no
        // key is stored yet, this step is skipped.
        if (!TextUtils.isEmpty(accountKey) && !buildAccountKey().equals(accountKey)) {
            clearCache();
            purchaseId = 0;
            cachedOrderId = "";
            lastCheckTime = 0;
        }
        // A known purchase id returns the cached ids at once, with no network call.
        if (purchaseId > 0) {
            FunctionInnerBuy.li1llI1ll result = new FunctionInnerBuy.li1llI1ll();
            result.i1l111II(purchaseId);
            result.l1I1(cachedOrderId);
            onSuccess.onSuccess(result);
            return;
        }
        long currentTime = System.currentTimeMillis();
        // With no purchase, a check that already ran on the same business day also answers
        // locally, returning the current purchase id and order id. For example, a lastCheckTime
        // from earlier today means the server is not asked again until ServerTimeUtil reports a
        // different business day.
        if (lastCheckTime > 0 && ServerTimeUtil.isSameBusinessDay(currentTime, lastCheckTime)) {
            FunctionInnerBuy.li1llI1ll result = new FunctionInnerBuy.li1llI1ll();
            result.i1l111II(purchaseId);
            result.l1I1(cachedOrderId);
            onSuccess.onSuccess(result);
            return;
        }
        apiClient.fetchDefault(new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Whatever the server returns is cached, including a purchase id of 0, and
                // lastCheckTime is stamped. A no-purchase answer therefore also holds for the rest
                // of the business day.
                String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long purchaseId = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An order id equal to this decoded constant is replaced by an empty string before
                // it is returned or cached.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(orderId)) {
                    orderId = "";
                }
                FunctionInnerBuy.li1llI1ll result = new FunctionInnerBuy.li1llI1ll();
                result.i1l111II(purchaseId);
                result.l1I1(orderId);
                InnerBuyService.setPurchaseId(InnerBuyService.this, purchaseId);
                InnerBuyService.setCachedOrderId(InnerBuyService.this, orderId);
                InnerBuyService.setLastCheckTime(InnerBuyService.this, System.currentTimeMillis());
                MMKV mmkv = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), purchaseId);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyService.getLastCheckTime(InnerBuyService.this));
                // Persists the current account key, so the next construction compares against this
                // device's key.
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyService.getAccountKey(InnerBuyService.this));
                onSuccess.onSuccess(result);
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the caller still gets a success, with purchase id 0 and an
                // empty order id. Nothing is cached, so the next call retries the server.
                FunctionInnerBuy.li1llI1ll result = new FunctionInnerBuy.li1llI1ll();
                result.i1l111II(0);
                result.l1I1("");
                onSuccess.onSuccess(result);
            }
        });
    }

    @Override
    public void iI1i11l1(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        // Same request with a null type.
        iIIIIii(null, onSuccess, onError);
    }

    @Override
    public void iIIIIii(String type, SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        // Succeeds only when the response holds the expected array field; otherwise it fails with
        // -1. Volley errors are converted by ErrorInfo.fromVolleyError.
        apiClient.submitOptional(type, response -> {
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonArray != null) {
                onSuccess.onSuccess(jsonArray);
            } else {
                onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            onError.onError(ErrorInfo.fromVolleyError(error));
        });
    }

    @Override
    public void iiIIiI1iii(Activity activity, int payType, FunctionInnerBuy.illIIl params, SuccessCallback<FunctionInnerBuy.lIii1i> onSuccess, ErrorCallback onError) {
        // Only pay types 0, 1 and 2 pass. Because 0 is mapped to 1, both 0 and 1 reach
        // PayOrderCallback as 1 and pay through WxAuthService, while 2 pays through AuthApi.
        if (payType != 0 && payType != 1 && payType != 2) {
            onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        int actualPayType = payType == 0 ? 1 : payType;
        // PayOrderCallback receives this service, the callbacks, the mapped pay type and the
        // activity, and continues the payment once the order response arrives.
        apiClient.submitReport(userId, params.illIIl(), params.lIii1i(), actualPayType, params.l1I1(), new PayOrderCallback(this, onError, actualPayType, onSuccess, activity),
            error -> {
                ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
                // Request failures are logged through AdStatLogger with a decoded prefix before
                // onError is called.
                AdStatLogger.reportErrorCode(errorInfo.getErrorCode2(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.getMessage());
                onError.onError(errorInfo);
            });
    }

    @Override
    public void ilIIiIlI(FunctionInnerBuy.illIIl params, SuccessCallback<FunctionInnerBuy.lIii1i> onSuccess, ErrorCallback onError) {
        // The top activity is used only on the pay type 2 path, so this pay type 1 call does not
        // depend on it.
        Activity activity = ActivityUtils.getTopActivity();
        iiIIiI1iii(activity, 1, params, onSuccess, onError);
    }

    @Override
    public void ilIIlliIiI(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        // Same array handling as iIIIIii, but for the request sent with userId.
        apiClient.fetchWithToken(userId, response -> {
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonArray != null) {
                onSuccess.onSuccess(jsonArray);
            } else {
                onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            onError.onError(ErrorInfo.fromVolleyError(error));
        });
    }

    @Override
    public void l1Illll(FunctionInnerBuy.illIIl params, SuccessCallback<FunctionInnerBuy.lIii1i> onSuccess, ErrorCallback onError) {
        // Fails with -1 unless the package named by this decoded string is installed.
        if (!FileCleaner.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        apiClient.submitWithType(userId, params.illIIl(), 2, new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String payInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long purchaseId = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The purchase id is saved before decryption, so it persists even when decrypting
                // or storing the token fails and onError is called.
                InnerBuyService.this.savePurchaseId(purchaseId);
                try {
                    // The decrypted data is stored as the session token through AuthApi, and
                    // payInfo goes back to the caller wrapped in lIii1i. Any exception from either
                    // step becomes error -1.
                    String token = StringCipher.decrypt(data);
                    ModuleRegistry.get(AuthApi.class).saveSessionToken(AppBootstrap3.getAppContext(), token);
                    FunctionInnerBuy.lIii1i result = new FunctionInnerBuy.lIii1i();
                    result.lIii1i(payInfo);
                    onSuccess.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, error -> {
            onError.onError(ErrorInfo.fromVolleyError(error));
        });
    }

    @Override
    public void lIil1(String orderId, SuccessCallback<FunctionInnerBuy.OrderStatus> onSuccess, ErrorCallback onError) {
        apiClient.fetchByKey(orderId, new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the response fields into OrderStatus; a null result becomes error
                // -1.
                FunctionInnerBuy.OrderStatus status = JSON.parseObject(response.toString(), FunctionInnerBuy.OrderStatus.class);
                if (status != null) {
                    onSuccess.onSuccess(status);
                } else {
                    onError.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError.onError(ErrorInfo.fromVolleyError(error));
            }
        });
    }
}
