/*
 * Keeps one lazily created instance that forwards statistics uploads to ApiClient2. uploadLevel
 * passes the level and both listeners straight on, and any exception is thrown to the caller.
 */
package com.syvetor.basis.statistics;

import org.json.JSONObject;

import unnamed.ApiClient2;
import unnamed.Callbacks;

/**
 * Statistics requests to the app's server.
 */
public final class StatisticNetModel {

    private static volatile StatisticNetModel instance;

    private StatisticNetModel() {
    }

    public static StatisticNetModel getInstance() {
        // The volatile field lets this unlocked check see a fully built instance. The second check
        // inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (StatisticNetModel.class) {
                if (instance == null) {
                    instance = new StatisticNetModel();
                }
            }
        }
        return instance;
    }

    /** Uploads the user's level. */
    public void uploadLevel(int level, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        ApiClient2.getInstance().postWithType(level, listener, errorListener);
    }
}
