/*
 * Obtains a device risk token (the black box) from the TDRisk SDK and hands it to listeners.
 * initialize starts the SDK on a worker thread and asks for the token twice, once through a
 * callback and once synchronously. Each result is stored in callbackResult or directResult and
 * passed to reportBlackBox, which on the main thread delivers it to listeners queued by
 * requestBlackBox. requestBlackBox answers at once from a stored result, or from a locally saved
 * token younger than seven days, or when the timeout is zero. Otherwise it queues the listener
 * and, after the stored timeout, flushes the queue with whatever result exists then.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备指纹管理器，使用同盾SDK获取黑盒子数据
 */
public class BlackBoxManager {


    /**
     * Reset by initialize, so elapsed times in logs count from SDK start; before initialize runs
     * they count from class loading.
     */
    public static long initElapsedTime = SystemClock.elapsedRealtime();

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Source codes stored beside each token and passed to the logs, telling which SDK path
     * produced it.
     */
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_DIRECT = 1;
    public static final int SOURCE_UNKNOWN = -1;
    // 等待中的listener列表
    private static final List<BlackBoxListener> pendingListeners = new CopyOnWriteArrayList<>();
    // 是否解析了
    private static final AtomicBoolean resolved = new AtomicBoolean(false);

    /**
     * Unlike resolved, this flag is never cleared, so the event log in reportBlackBox happens once
     * per process, for whichever report comes first.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);

    // 回调返回的结果
    public static Pair<String, Integer> callbackResult;
    // 同步调用返回的结果
    public static Pair<String, Integer> directResult;

    /**
     * A token reaches queued listeners only if it is non-empty, at least one listener waits and
     * nothing has resolved yet; the event log is separate and runs on the first call regardless.
     * Example: the direct call returns "" first, so no listener is notified but the event is
     * logged with SOURCE_DIRECT; the callback later brings "abc" while a listener waits, so the
     * listener gets "abc" and the event is not logged again.
     */
    private static void reportBlackBox(String blackBox, int source, long initElapsedTime) {
        long start = System.currentTimeMillis();
        // Both the SDK callback and the worker thread reach this, and posting to the main thread
        // keeps their checks of resolved and the listener loop from overlapping.
        ThreadUtils2.runOnMain(() -> {
            long start1 = System.currentTimeMillis();
            // An empty token leaves listeners queued, to be served by the other SDK path or by the
            // timeout in requestBlackBox.
            if (!TextUtils.isEmpty(blackBox) && pendingListeners.size() > 0 && !resolved.get()) {
                resolved.set(true);
                cachedBlackBox = blackBox;
                // resolved
                for (final BlackBoxListener blackBoxListener : pendingListeners) {
                    blackBoxListener.onResult(blackBox);
                }
                // The list is copy-on-write, so the loop above ran over a snapshot and clearing
                // afterwards is needed to drop the served listeners.
                pendingListeners.clear();
                boolean success = !TextUtils.isEmpty(blackBox);
                // 统计日志
                EventLogger.logStatus(success, -1, SystemClock.elapsedRealtime() - initElapsedTime);
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            if (reported.get()) {
                // 只上报1次
                long stop = System.currentTimeMillis() - start1;
                if (stop > 1715155360186L) {
                    System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            reported.set(true);
            // 统计日志
            EventLogger.logEvent(false, SystemClock.elapsedRealtime() - initElapsedTime, source);

            long stop2 = System.currentTimeMillis() - start1;
            if (stop2 > 1715155360186L) {
                System.out.println(stop2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });


        long stop = System.currentTimeMillis() - start;
        if (stop > 1715155360186L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Last token handed to listeners, written on the main thread or in the immediate branch of
     * requestBlackBox; null until the first resolution.
     */
    private static String cachedBlackBox;

    /**
     * 黑盒子获取监听器
     */
    public interface BlackBoxListener {
        /**
         * May receive an empty string when the timeout passes with no result, or when the timeout
         * is zero and nothing is stored.
         */
        void onResult(String blackBox);
    }

    /**
     * Returns at once; SDK setup and both token requests run on a worker thread, so callbackResult
     * and directResult fill in later.
     */
    public static void initialize(final Context context) {

        long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


        initElapsedTime = SystemClock.elapsedRealtime();
        // The builder turns off collection of the installed package list and of sensors, and sets
        // the country to CN.
        TDRisk.Builder builder = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();

        ThreadUtils2.execute(() -> {

            long start1 = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                // A failed SDK init is logged, with a toast in debug builds only, and the token
                // requests below still run.
                if (AppConfig.isDebug) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            // Callback path: stores the result, reports it, saves a non-empty token through
            // MmkvStore, then posts the token through FunApi even when it is empty.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String blackBox) {

                    long start2 = System.currentTimeMillis();
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initElapsedTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                    // Stored before reporting, and getPendingBlackBox prefers this over
                    // directResult.
                    callbackResult = new Pair<>(blackBox, SOURCE_CALLBACK);
                    reportResult(blackBox, SOURCE_CALLBACK, initElapsedTime);
                    if (!TextUtils.isEmpty(blackBox)) {
                        MmkvStore.saveToken(blackBox);
                    }
                    FunApi api = new FunApi(context);
                    api.postWithKey(blackBox, null, null);
                    long stop3 = System.currentTimeMillis() - start2;
                    if (stop3 > 1715155360185L) {
                        System.out.println(stop3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            try {
                // Synchronous request; it can return before the callback fires, and its value may
                // be empty.
                String blackBox = TDRisk.getBlackBox();
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initElapsedTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                directResult = new Pair<>(blackBox, SOURCE_DIRECT);

                // Calls reportBlackBox directly; reportResult would do the same with only an added
                // timing check.
                reportBlackBox(blackBox, SOURCE_DIRECT, initElapsedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long stop2 = System.currentTimeMillis() - start1;
            if (stop2 > 1715155360186L) {
                System.out.println(stop2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });


        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long stop = System.currentTimeMillis() - start;
        if (stop > 1715155360186L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取已缓存的黑盒子
     */
    public static String getCachedBlackBox() {
        long start = System.currentTimeMillis();
        // Null until some request or report has resolved a token.
        String token = cachedBlackBox;
        long stop = System.currentTimeMillis() - start;
        if (stop > 1715155360186L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * 是否已解析出黑盒子
     */
    public static boolean isResolved() {
        long start = System.currentTimeMillis();
        // requestBlackBox clears this at its start, so the value describes the latest request.
        boolean result = resolved.get();
        long stop = System.currentTimeMillis() - start;
        if (stop > 1715155360186L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void requestBlackBox(final BlackBoxListener listener) {
        long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
        // Cleared so that a new request can be served again by reportBlackBox or by its timeout.
        resolved.set(false);
        // A null listener only marks the state resolved and returns.
        if (listener == null) {
            resolved.set(true);
            long stop2 = System.currentTimeMillis() - start;
            if (stop2 > 1715155360186L) {
                System.out.println(stop2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Callback result first, then direct result, otherwise "".
        String blackBox = getPendingBlackBox();

        if (TextUtils.isEmpty(blackBox)) {
            // 7天内使用本地保存的 token
            long mTime = MmkvStore.getTimestamp();
            // 604800000 ms is 7 × 24 × 3600 × 1000, seven days. A token saved three days ago is
            // used; one saved eight days ago leaves blackBox empty.
            if (System.currentTimeMillis() - mTime < 604800000L) {
                blackBox = MmkvStore.getToken();
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
            } else {
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Timeout written by setTimeoutMillis.
        long timeoutMillis = MmkvStore.getLongValue();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timeoutMillis);
        // Answers at once when a token exists or the timeout is zero. Example: no token and
        // timeout 0 means onResult("") right away.
        if (!TextUtils.isEmpty(blackBox) || timeoutMillis == 0) {
            // 已解析
            resolved.set(true);
            cachedBlackBox = blackBox;
            String finalBlackBox = blackBox;
            // Runs on the caller's thread, unlike queued deliveries, which run on the main thread.
            listener.onResult(finalBlackBox);
            EventLogger.logStatus(!TextUtils.isEmpty(finalBlackBox), -1, SystemClock.elapsedRealtime() - initElapsedTime);
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalBlackBox);
        } else {
            // Queued; reportBlackBox may serve it before the timeout does.
            pendingListeners.add(listener);
            // 超时后若仍未解析，用当前结果通知所有等待中的监听器
            ThreadUtils2.postWorkerDelayed(() -> {
                long start3 = System.currentTimeMillis();

                // Nothing to do if a report or the immediate branch of a newer request already
                // resolved, or if the queue is empty.
                if (resolved.get() || pendingListeners.size() < 1) {
                    long stop4 = System.currentTimeMillis() - start3;
                    if (stop4 > 1715155360186L) {
                        System.out.println(stop4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Delivery moves to the main thread so it cannot overlap the listener loop in
                // reportBlackBox.
                ThreadUtils2.runOnMain(() -> {
                    long start1 = System.currentTimeMillis();
                    resolved.set(true);
                    // Read again at fire time; if neither SDK path has answered yet, every queued
                    // listener gets "".
                    String blackBox1 = getPendingBlackBox();
                    cachedBlackBox = blackBox1;


                    // resolved
                    for (final BlackBoxListener blackBoxListener : pendingListeners) {
                        blackBoxListener.onResult(blackBox1);
                    }
                    // Logs the queue size before clear empties it.
                    AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingListeners.size());
                    pendingListeners.clear();
                    boolean success = !TextUtils.isEmpty(blackBox1);
                    EventLogger.logStatus(success, -1, SystemClock.elapsedRealtime() - initElapsedTime);
                    long stop1 = System.currentTimeMillis() - start1;
                    if (stop1 > 1715155360186L) {
                        System.out.println(stop1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                long stop = System.currentTimeMillis() - start3;
                if (stop > 1715155360186L) {
                    System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, timeoutMillis);
        }
        long stop1 = System.currentTimeMillis() - start;
        if (stop1 > 1715155360186L) {
            System.out.println(stop1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置等待回调的超时时间
     *
     * @param timeoutMillis 超时毫秒数
     */
    public static void setTimeoutMillis(long timeoutMillis) {

        long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timeoutMillis);
        // Stored through MmkvStore and read by later requestBlackBox calls; a listener already
        // waiting keeps the delay it was scheduled with.
        MmkvStore.setLongValue(timeoutMillis);
        long stop = System.currentTimeMillis() - start;
        if (stop > 1715155360186L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Each hit also logs a status entry carrying the source code stored with the token; with no
     * result yet it returns "" without logging.
     */
    private static String getPendingBlackBox() {
        long start = System.currentTimeMillis();
        if (callbackResult != null) {
            // second is SOURCE_CALLBACK here, the only value ever paired into callbackResult.
            EventLogger.logStatus(true, callbackResult.second, SystemClock.elapsedRealtime() - initElapsedTime);
            String res = callbackResult.first;
            long stop = System.currentTimeMillis() - start;
            if (stop > 1715155360186L) {
                System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        if (directResult != null) {
            // second is SOURCE_DIRECT, the only value ever paired into directResult.
            EventLogger.logStatus(true, directResult.second, SystemClock.elapsedRealtime() - initElapsedTime);
            String res = directResult.first;
            long stop = System.currentTimeMillis() - start;
            if (stop > 1715155360186L) {
                System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        long stop1 = System.currentTimeMillis() - start;
        if (stop1 > 1715155360186L) {
            System.out.println(stop1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Entry point used by the SDK callback; forwards to reportBlackBox unchanged.
     */
    public static void reportResult(String blackBox, int source, long initElapsedTime) {
        long start = System.currentTimeMillis();
        reportBlackBox(blackBox, source, initElapsedTime);
        long stop = System.currentTimeMillis() - start;
        if (stop > 1715155360186L) {
            System.out.println(stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
