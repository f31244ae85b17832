/*
 * Keeps one strategy requester per process, created on first use, and turns the JSON it returns
 * into an AdStrategyConfig. A parse failure reaches the same error callback as a network failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * Fetches the raw ad strategy from the server (AdStrategyRequester) and hands it to the callback as an
 * AdStrategyConfig (onSuccess), or the error (onError).
 */
public final class ApiManager {

    private static volatile ApiManager instance;

    private final AdStrategyRequester requester;

    private ApiManager(Context context) {
        this.requester = new AdStrategyRequester(context.getApplicationContext());
    }

    public static ApiManager getInstance(Context context) {
        // Double-checked locking on the volatile field means only the first caller's context is
        // used; context arguments passed on later calls are ignored.
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;
    }

    public void requestRaw(RequestCallback callback) {
        requester.requestStrategyJson(response -> {
            AdStrategyConfig config;
            try {
                config = JSON.parseObject(response.toString(), AdStrategyConfig.class);
            } catch (Exception e) {
                callback.onError(String.valueOf(e.getMessage()));
                return;
            }
            // This call sits outside the try, so an exception thrown by onSuccess is not reported
            // as a parse error through onError.
            callback.onSuccess(config);
        }, error -> callback.onError(String.valueOf(error.getMessage())));
    }
}
