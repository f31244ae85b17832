/*
 * Singleton that gets a device identifier from Main, checks it, and ties it to a user id. init
 * reads a saved user id from preferences, starts Main with the ad slot's description, sets two
 * config entries and asks for the identifier; the answer arrives in onQueryId. An identifier
 * counts as valid when it is non-empty and not all zeros; a failure is retried once. A valid one
 * goes to syncUserId, which, when it differs from the current user id, uploads it through
 * UserService or, when there is no user info yet, keeps it in pendingUserId until
 * retryPendingUpload is called. When the query finishes, the configured listener and AdStatLogger
 * are told whether it succeeded; init has to run first, because it sets context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceIdManager {


    /**
     * Set only by init after the ad-slot check passes; onQueryId's toast, requestQueryId and
     * onUploadSuccess all use it.
     */
    private Context context;

    /**
     * Holds only the most recent id that syncUserId had to defer; a newer deferral overwrites an
     * older one.
     */
    private String pendingUserId;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static DeviceIdManager instance;

    /**
     * Counts failed queries and is never reset: the first failure gives 1, which is not above 1,
     * so it retries; the second gives 2 and the failure is reported. A later init after two
     * failures gets no retry.
     */
    private int initCount = 0;

    /**
     * Only reached with an id that passed onQueryId's check, so id1 is non-null here; an id equal
     * to the current user id is logged and nothing is stored or uploaded.
     */
    private void syncUserId(String id1) {
        long currentTimeMillis = System.currentTimeMillis();
        // 处理用户 id
        if (!id1.equals(AppContext.getPreferenceStore().getCurrentUserId())) {
            // 用户 id 有变化
            AppContext.putPreference(id1);
            // 获取用户信息
            UserService service = ModuleRegistry.get(UserService.class);
            // With no user info the id is parked in pendingUserId and the method returns before
            // uploading; retryPendingUpload sends it later.
            if (service.getUserInfo() == null) {
                // 未登录状态，等登录后再上传
                pendingUserId = id1;
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155360184L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 已登录状态
            uploadUserId(id1);
        } else {
            // 用户 id 无变化
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360184L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Posts the id through UserService; on success onUploadSuccess saves it, while on error the
     * network response is only logged, nothing is saved and nothing retries it.
     */
    private void uploadUserId(String id1) {
        long currentTimeMillis = System.currentTimeMillis();
        UserService service = ModuleRegistry.get(UserService.class);
        service.postRequest(id1, response -> onUploadSuccess(id1, response), e -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.networkResponse);
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1715155360184L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360184L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Example: "000 " trims to "000", every char is '0', so it fails; "00a1" succeeds at 'a'; a
     * whitespace-only string trims to nothing, the loop never runs, and it fails.
     */
    private void onQueryId(String deviceId) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSuccess = false;

        // 标识非空且不全为 0 才算获取成功
        if (!TextUtils.isEmpty(deviceId)) {
            char[] x = deviceId.trim().toCharArray();
            for (char c : x) {
                if (c != '0') {
                    isSuccess = true;
                    break;
                }
            }
        }

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);

        if (!isSuccess) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // The toast is shown only in debug mode with a network connection; the error log above
            // is written either way.
            if (AppContext.isDebugMode() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtils2.showToastWithDuration(context, message, true);
            }

            // On the first failure this retries and returns before the listener and the stat
            // report are reached, so callers hear about a failure only once the retry has failed
            // as well.
            if (++initCount <= 1) {
                // 查询 queryId 不成功，重试一次
                requestQueryId();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155360184L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            syncUserId(deviceId);
        }

        // This listener comes from AppContext's config, unlike the one init notifies, and receives
        // the current user id as it stands after syncUserId.
        AdListener5 listener = AppContext.getAppConfig().getAdListener();
        if (listener != null) {
            listener.onLoadResult(isSuccess, AppContext.getPreferenceStore().getCurrentUserId());
        }
        AdStatLogger.reportConfigStatus(isSuccess);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360184L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static DeviceIdManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        DeviceIdManager deviceIdManager = instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360183L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return deviceIdManager;
    }

    /**
     * The arguments after context and app version are passed as they stand; the identifier comes
     * back asynchronously through the callback to onQueryId, which may call this once more.
     */
    private void requestQueryId() {
        long currentTimeMillis = System.currentTimeMillis();
        Main.getQueryID(context, AppContext.getAppVersion(), null, 1,
                queryId -> onQueryId(queryId));

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360184L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The response body is not read; only the id is written to the preference store, under a key
     * whose name is decoded at call time.
     */
    private void onUploadSuccess(String id, JSONObject result) {
        long currentTimeMillis = System.currentTimeMillis();
        PrefsHelper prefStore = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360184L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * An empty slot description makes init notify that slot's own listener with false and a null
     * id, then return without setting context or starting Main, so the later paths never run.
     */
    public void init(Application application, AdConfig6 adSlot) {
        long currentTimeMillis = System.currentTimeMillis();
        String AD_SLOT = adSlot.getDescription();
        if (TextUtils.isEmpty(AD_SLOT)) {
            AdListener5 listener = adSlot.getAdListener();
            if (listener != null) {
                listener.onLoadResult(false, null);
            }
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715155360183L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.context = application;

        // 读取本地存储的用户 id
        String userId = new PrefsHelper(application, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty saved id leaves AppContext untouched.
        if (!TextUtils.isEmpty(userId)) {
            AppContext.putPreference(userId);
        }

        // 初始化Android设备标识SDK
        Main.init(application, AD_SLOT);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 接口请求
        requestQueryId();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360183L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Meant to be called once user info exists; the pending id is cleared right after the upload
     * starts, so if that upload fails it is not sent again.
     */
    public void retryPendingUpload() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingUserId)) {
            uploadUserId(pendingUserId);
            pendingUserId = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360184L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
