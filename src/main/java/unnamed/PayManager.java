package unnamed;

import android.util.Pair;

/** Holds the callback of the WeChat payment in progress (WxPayHelper) and hands the result to it. */
public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private volatile PayCallback callback;

    private final PayCallback resultListener = new PayCallback() {
        @Override
        public void onPayResult(Pair<Integer, String> result) {
            PayCallback current = callback;
            if (current != null) {
                current.onPayResult(result);
            }
        }
    };

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /** The listener the payment's result goes to: it passes it on to the registered callback. */
    public PayCallback getResultListener() {
        return resultListener;
    }
}
