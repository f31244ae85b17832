/*
 * Fetches an open ID through the Main SDK and reports the result to a FetchCallback, or reports
 * ERROR_TIMEOUT if nothing is delivered within three seconds. fetchOpenId arms the timer on the
 * main looper and configures Main. After a short delay it requests one or two IDs on a worker
 * thread. Each SDK listener stores its value through the static setters and calls deliverResult.
 * deliverResult waits until every requested ID has arrived, prefers pendingId when it is valid,
 * cancels the timer and calls onSuccess or onError.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OpenIdFetcher {
    /**
     * ERROR_TIMEOUT is sent when the timer fires first, and ERROR_FAILED when the chosen ID fails
     * isInvalidId.
     */
    public static final int ERROR_TIMEOUT = 500;
    public static final int ERROR_FAILED = -1;
    public static final int START_DELAY_MILLIS = 200;
    private static final long TIMEOUT_MILLIS = 3000;
    // Marks an ID that has not been received yet
    private static final String PLACEHOLDER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * handler and timeoutTask are set by fetchOpenId and cleared by deliverResult, so a delivered
     * result also stops the pending timeout.
     */
    private FetchCallback callback;
    private Handler handler;
    private Runnable timeoutTask;

    /**
     * When true, deliverResult also waits for pendingId, which comes from the HMS request.
     */
    private boolean hmsEnabled = false;

    public interface FetchCallback {
        void onSuccess(@NonNull String openId);

        void onError(int error);
    }

    public OpenIdFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    /**
     * openId is filled by the getOpenAnmsID listener and pendingId by the getHMSOpenAnmsID
     * listener.
     */
    private String openId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String pendingId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Runs after each listener fires and returns until the needed IDs are present. For example,
     * with hmsEnabled true and only openId received, it returns. When pendingId then arrives but
     * is invalid, openId is chosen instead.
     */
    private void deliverResult() {
        if (PLACEHOLDER_ID.equals(openId)) {
            return;
        }

        if ((hmsEnabled && PLACEHOLDER_ID.equals(pendingId))) {
            return;
        }

        String id = null;
        if (PLACEHOLDER_ID.equals(pendingId) || isInvalidId(pendingId)) {
            id = openId;
        } else {
            id = pendingId;
        }

        // The timer is cancelled before the callback runs, so onTimeout cannot report a second
        // outcome.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }

        if (isInvalidId(id)) {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            if (callback != null) {
                this.callback.onError(ERROR_FAILED);
            }
        } else {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            if (callback != null) {
                this.callback.onSuccess(id);
            }
        }
    }

    /**
     * Nulling callback here makes any later deliverResult skip both callback calls.
     */
    private void onTimeout() {
        if (callback != null) {
            callback.onError(ERROR_TIMEOUT);
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback = null;
        }
    }

    /**
     * Null or empty input is invalid, as is a match with any of the three decoded values.
     */
    private boolean isInvalidId(String openId) {
        return TextUtils.isEmpty(openId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(openId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(openId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(openId);
    }

    public void fetchOpenId(final Context context, String appId) {
        // The timer starts before any SDK work, so the three seconds also include the initial
        // delay.
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);

        Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        ThreadUtils2.postWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                setOpenId(OpenIdFetcher.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setPendingId(OpenIdFetcher.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // hmsEnabled is set before either request starts, so the first deliverResult call
                // already knows whether to wait for pendingId.
                if (DeviceInfo.isBrandMatched()) {
                    setHmsEnabled(OpenIdFetcher.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            setPendingId(OpenIdFetcher.this, s);
                            deliver(OpenIdFetcher.this);
                        }
                    });
                } else {
                    setHmsEnabled(OpenIdFetcher.this, false);
                }
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        setOpenId(OpenIdFetcher.this, s);
                        deliver(OpenIdFetcher.this);
                    }
                });
            }
        }, START_DELAY_MILLIS);
    }

    /**
     * These static helpers let the anonymous listener classes read and update this instance's
     * private state. Each setter returns the value it stored.
     */
    public static void deliver(OpenIdFetcher caller) {
        caller.deliverResult();
    }

    public static String setOpenId(OpenIdFetcher holder, String openId) {
        holder.openId = openId;
        return openId;
    }

    public static String setPendingId(OpenIdFetcher holder, String pendingId) {
        holder.pendingId = pendingId;
        return pendingId;
    }

    public static boolean setHmsEnabled(OpenIdFetcher holder, boolean enabled) {
        holder.hmsEnabled = enabled;
        return enabled;
    }
}
