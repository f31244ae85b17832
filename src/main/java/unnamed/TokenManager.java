package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ad request token of a slot and how long it stays valid. A fetch answers at once with a
 * valid token, else with the token that arrives (setToken) before the fetch's timeout, else with "".
 */
public final class TokenManager {

    private static final long TOKEN_TTL_MS = 30 * 60 * 1000L;
    private static final long FETCH_TIMEOUT_MS = 3000L;
    private static final TokenManager INSTANCE = new TokenManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String token;
    private String slot;
    private long expireAt;
    private final List<CountdownListener> waiting = new ArrayList<>();

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasToken() {
        return !TextUtils.isEmpty(token) && SystemClock.elapsedRealtime() < expireAt;
    }

    /** Milliseconds the token stays valid (0 when there is none). */
    public synchronized long getRemainingTime() {
        return hasToken() ? expireAt - SystemClock.elapsedRealtime() : 0L;
    }

    public synchronized String getToken() {
        return hasToken() ? token : "";
    }

    public void fetchToken(String slot, CountdownListener listener) {
        fetchTokenWithSlot(null, slot, listener);
    }

    public synchronized void fetchTokenWithSlot(String mark, String slot, CountdownListener listener) {
        this.slot = slot;
        if (hasToken()) {
            if (listener != null) {
                listener.onResult(token);
            }
            return;
        }
        waiting.add(listener);
        handler.postDelayed(this::timeOutOldest, FETCH_TIMEOUT_MS);
    }

    /** A token arrived for the slot. */
    public synchronized void setToken(String token) {
        this.token = token;
        this.expireAt = SystemClock.elapsedRealtime() + TOKEN_TTL_MS;
        deliver(token);
    }

    private synchronized void deliver(String value) {
        List<CountdownListener> listeners = new ArrayList<>(waiting);
        waiting.clear();
        handler.removeCallbacksAndMessages(null);
        for (CountdownListener listener : listeners) {
            if (listener != null) {
                listener.onResult(value);
            }
        }
    }

    private synchronized void timeOutOldest() {
        if (!waiting.isEmpty()) {
            CountdownListener listener = waiting.remove(0);
            if (listener != null) {
                listener.onResult("");
            }
        }
    }
}
