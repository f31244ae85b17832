/*
 * Wraps a ContentRequest built from an AdRequestBuilder and relays its outcome to the main thread.
 * The helper reports back to this object, which posts the raw JSON to the JSON listener captured
 * at construction. When a parser is set, it then parses the JSON and posts the typed result to the
 * success callback. Errors are converted by ContentErrors and posted to both the fallback and the
 * caller's error listener. Set the parser and callbacks through the chained setters, then call
 * fetchData or fetchWithLogin.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class ResponseLoader<T> extends ApiRequester implements Callbacks.ResponseListener, Callbacks.ErrorListener {
    private final ContentRequest helper;
    private String sessionToken;

    /**
     * Copied from the inherited successListener and errorListener in the constructor, so later
     * changes to those inherited fields are not seen here.
     */
    private final Callbacks.ResponseListener<JSONObject> jsonCallback;
    private Callbacks.ErrorListener errorCallback;
    private final Callbacks.ErrorListener fallbackErrorCallback;


    private ContentConfigParser<T, JSONObject> parser;
    private Callbacks.ResponseListener<T> successCallback;

    public ResponseLoader(final AdRequestBuilder builder) {
        super(builder.delegate);
        this.helper = new ContentRequest(builder);
        this.jsonCallback = this.successListener;
        this.fallbackErrorCallback = this.errorListener;
        // Registering this object as both listeners routes the helper's results into onResponse
        // and onErrorResponse.
        this.helper.setSuccessListener(this);
        this.helper.setErrorListener(this);
    }

    /**
     * Static accessors that the anonymous Runnables use to read these fields when they run on the
     * main thread.
     */
    public static Callbacks.ResponseListener getJsonCallback(final ResponseLoader loader) {
        return loader.jsonCallback;
    }

    public static Callbacks.ErrorListener getErrorCallback(final ResponseLoader loader) {
        return loader.errorCallback;
    }

    public static Callbacks.ResponseListener getSuccessCallback(final ResponseLoader loader) {
        return loader.successCallback;
    }

    public static Callbacks.ErrorListener getFallbackErrorCallback(final ResponseLoader loader) {
        return loader.fallbackErrorCallback;
    }

    public ResponseLoader<T> setParser(final ContentConfigParser<T, JSONObject> parser) {
        this.parser = parser;
        return this;
    }

    public ResponseLoader<T> setSuccessCallback(final Callbacks.ResponseListener<T> callback) {
        this.successCallback = callback;
        return this;
    }

    public ResponseLoader<?> setErrorCallback(final Callbacks.ErrorListener callback) {
        this.errorCallback = callback;
        return this;
    }

    public final void cancelRequest() {
        this.helper.cancel();
    }

    public final void fetchData() {
        this.helper.execute();
    }

    @SuppressWarnings("unchecked")
    public final void fetchWithLogin() {
        // If the UserService lookup throws, a message is logged and no request or callback
        // follows.
        final UserService userService;
        try {
            userService = ModuleRegistry.get(UserService.class);
        } catch (final Exception e) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final UserInfo userInfo = userService.getUserInfo();
        final String userId = userInfo == null ? null : userInfo.getUserId();
        // With no user id yet, user info is requested first. On success the fetch runs whatever
        // info arrives. On failure the error goes to onError rather than onErrorResponse, so the
        // ContentErrors conversion is skipped.
        if (TextUtils.isEmpty(userId)) {
            userService.requestUserInfo(new Callbacks.ResponseListener() {
                @Override
                public void onResponse(Object arg1) {
                    onUserInfo((UserInfo) arg1);
                }

                public void onUserInfo(UserInfo userInfo) {
                    fetchData();
                }
            }, new Callbacks.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ResponseLoader.this.onError(error);
                }
            });
        } else {
            this.fetchData();
        }
    }

    @Override
    public JSONObject buildParams() {
        return this.helper.buildParams();
    }

    @Override
    public String encodeBody(final boolean encode) {
        try {
            // If encoding throws, the trace is printed and the token kept from an earlier call is
            // returned (null on the first call).
            this.sessionToken = this.helper.encodeBody(encode);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return this.sessionToken;
    }

    @Override
    public void onResponse(final Object response) {
        this.deliverResponse((JSONObject) response);
    }

    public void deliverResponse(final JSONObject json) {
        // The raw JSON is posted to the main thread before parsing, and whether or not a parser is
        // set.
        if (this.jsonCallback != null) {
            TaskScheduler.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    getJsonCallback(ResponseLoader.this).onResponse(json);
                }
            });
        }
        if (this.parser != null) {
            // Parsing runs on the calling thread. The success callback is checked here and read
            // again when the posted Runnable runs.
            final T content = this.parser.parse(json);
            if (this.successCallback != null) {
                TaskScheduler.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        getSuccessCallback(ResponseLoader.this).onResponse(content);
                    }
                });
            }
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Both listeners get the same converted error, fallback first, and each is skipped if it
        // is null when the Runnable runs.
        final VolleyError friendly = ContentErrors.toFriendlyError(error);
        TaskScheduler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (getFallbackErrorCallback(ResponseLoader.this) != null) {
                    getFallbackErrorCallback(ResponseLoader.this).onError(friendly);
                }
                if (getErrorCallback(ResponseLoader.this) != null) {
                    getErrorCallback(ResponseLoader.this).onError(friendly);
                }
            }
        });
    }
}
