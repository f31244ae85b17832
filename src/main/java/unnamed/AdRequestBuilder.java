/*
 * Wraps an ApiRequester.Builder from ApiRequester.createBuilder, forwarding each setter to it and
 * returning itself so calls chain. The only state kept locally is the extras map; build() hands
 * this whole wrapper to a new ResponseLoader, so every setter should run before build. Each method
 * also times itself with System.currentTimeMillis and prints a decoded message only when the
 * elapsed time exceeds a fixed constant. That check never changes what the method returns.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 对 ApiRequester.Builder 进行装饰的 Builder
public final class AdRequestBuilder {

    /**
     * Created once in the constructor and written by every setter except putExtra. It is public
     * and final, so ResponseLoader can reach the configured delegate through the builder it
     * receives.
     */
    public final ApiRequester.Builder delegate;

    /**
     * Private, so instances come only from create().
     */
    private AdRequestBuilder(Context context) {
        delegate = ApiRequester.createBuilder(context);
    }

    public static AdRequestBuilder create(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestBuilder builder = new AdRequestBuilder(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // This branch only prints; the same builder is returned either way, and the same pattern
        // in every method below behaves alike.
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public AdRequestBuilder setAdCallback(RetryPolicy listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The argument is a Volley RetryPolicy, stored on the delegate through setRetryPolicy; no
        // callback object is registered here.
        delegate.setRetryPolicy(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequestBuilder setTimeout(int timeout) {
        long currentTimeMillis = System.currentTimeMillis();
        // The int is passed to the delegate's setMethod unchanged, with no range check in this
        // class.
        delegate.setMethod(timeout);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Stays null until the first putExtra call, so readers must handle null when no extra was
     * added.
     */
    public Map<String, String> extras;

    public AdRequestBuilder putExtra(String name, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        // The map is created lazily on the first put.
        if (extras == null) {
            extras = new HashMap<>();
        }
        // HashMap semantics apply: putting the same name twice keeps only the later value.
        extras.put(name,value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequestBuilder setJsonCallback(ResponseCallbacks.SuccessCallback<JSONObject> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registers the success listener, typed for JSONObject responses.
        delegate.setSuccessListener(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequestBuilder setJsonArray(JSONArray array) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setJsonArray(array);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * @return 获取 T 类型的 Loader
     */
    public <T> ResponseLoader<T> build() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call creates a fresh loader. Calling build twice gives two loaders that share this
        // builder, its delegate and its extras map.
        ResponseLoader<T> loader = new ResponseLoader<T>(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * @param body 请求参数
     * @return Builder
     */
    public AdRequestBuilder setJsonObject(JSONObject body) {
        long currentTimeMillis = System.currentTimeMillis();
        // The JSONObject is forwarded to the delegate's setParams.
        delegate.setParams(body);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * @param url 加载网址
     * @return Builder
     */
    public AdRequestBuilder setTag(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite the parameter name url, the value goes to the delegate's setUrl, not to a tag.
        delegate.setUrl(url);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequestBuilder setResultCallback(Callbacks.ErrorListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The error listener is forwarded as is.
        delegate.setErrorListener(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * @param retries 重试次数
     * @return Builder
     */
    public AdRequestBuilder setMaxCount(int retries) {
        long currentTimeMillis = System.currentTimeMillis();
        // The count is forwarded to setRetries unchanged.
        delegate.setRetries(retries);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
