// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Main; device-id SDK with native code, not served).
// A plain stand-in: it takes the set-up and, having no device fingerprint to give, answers every id query at
// once with an empty id, which the callers treat as "no id" (they retry or wait for their time-out).
package cn.shuzilm.core;

import android.content.Context;

public final class Main {

    private Main() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
