/*
 * Base for ad API requests, built on a Volley queue taken from VolleyManager.getSmallQueue. A
 * subclass supplies getFunName(). The getUrl overloads and the getHost/getNew variants pass a key,
 * that name and a URL or post body to DeviceInfoHelper.buildSignature. post and get hand the
 * request to JsonModelRequests.requestModel with this object as owner. requestBuilder wraps the
 * stored context and queue. destroy cancels pending work and clears both fields, so it should be
 * the last call on the instance.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class AdRequestBase {
  public static final int DEFAULT_AD_TIMEOUT = 5000;
  public static final int NO_RETRY = 0;
  public static final int RETRY_ONE_TIME = 1;
  /**
   * Set by the constructor and cleared by destroy(), after which it is null.
   */
  public RequestQueue mRequestQueue;
  public Context mContext;

  /**
   * Keeps the application context instead of the given one, so the object does not hold on to a
   * shorter-lived context such as an activity.
   */
  public AdRequestBase(Context context) {
    mContext = context.getApplicationContext();
    mRequestQueue = VolleyManager.getSmallQueue(mContext);
  }

  /**
   * The cancel filter returns true for every request, so every request still queued or running in
   * mRequestQueue is cancelled, not just this object's. The null check makes a second call do
   * nothing.
   */
  public void destroy() {
    long now = System.currentTimeMillis();
    if (mRequestQueue != null) {
      // cancel every request still in the queue
      mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {

        @Override
        public boolean apply(Request<?> request) {
          long now = System.currentTimeMillis();
          long elapsed = System.currentTimeMillis() - now;
          if (elapsed > 1715155360293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return true;
        }
      });
      // Once both fields are null, requestBuilder() passes null context and queue to
      // RequestBuilder2.create.
      mRequestQueue = null;
    }
    mContext = null;
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The signature's first part comes from getHost(); the other variants below keep the same call
   * and change only that first argument.
   */
  public String getUrl(String funName, String url) {
    long now = System.currentTimeMillis();
    String result = DeviceInfoHelper.buildSignature(getHost(), funName, url);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Uses the subclass's getFunName() as the function name, so it depends on that abstract method.
   */
  public String getUrl(String url) {
    long now = System.currentTimeMillis();
    String result = getUrl(getFunName(), url);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public abstract String getFunName();

  /**
   * Returns the value of DeviceInfoHelper.getUserAgent(), which getUrl(String, String) uses as the
   * first argument to buildSignature.
   */
  public String getHost() {
    long now = System.currentTimeMillis();
    String host = DeviceInfoHelper.getUserAgent();
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return host;
  }

  /**
   * Same as getUrl, but DeviceInfoHelper.getDeviceId() replaces getHost() as the first argument.
   */
  public String getHostCommerceNew(String postData) {
    long now = System.currentTimeMillis();
    String result = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getDeviceId(), getFunName(), postData);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Same shape, with DeviceInfoHelper.getRegion() as the first argument.
   */
  public String getNewUrl(String postData) {
    long now = System.currentTimeMillis();
    String result = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getRegion(), getFunName(), postData);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Builds on the current mContext and mRequestQueue fields, so it needs to run before destroy().
   */
  public NetRequest.RequestBuilder2 requestBuilder() {
    long now = System.currentTimeMillis();
    NetRequest.RequestBuilder2 builder = NetRequest.RequestBuilder2.create(mContext, mRequestQueue);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return builder;
  }

  /**
   * Same shape, with DeviceInfoHelper.getToken() as the first argument.
   */
  public String getHostXmsensors(String url) {
    long now = System.currentTimeMillis();
    String result = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getToken(), getFunName(), url);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }


  /**
   * Delegates to JsonModelRequests.requestModel with POST. interceptor may be null, and callback
   * must not be.
   */
  public <T extends BaseModel> void post(Object tag, String url, Class<T> clz,
      @Nullable ResultCallback3<JSONObject> interceptor,
      @NonNull ResultCallback3<ApiResult<T>> callback) {
    long now = System.currentTimeMillis();
    JsonModelRequests.requestModel(this, tag, Request.Method.POST, url, clz, interceptor,
        callback);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same as post, but uses GET.
   */
  public <T extends BaseModel> void get(Object tag, String url, Class<T> clz,
      @Nullable ResultCallback3<JSONObject> interceptor,
      @NonNull ResultCallback3<ApiResult<T>> callback) {
    long now = System.currentTimeMillis();
    JsonModelRequests.requestModel(this, tag, Request.Method.GET, url, clz, interceptor,
        callback);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns the simple name of the runtime subclass, so a subclass FooRequest gives "FooRequest".
   * An anonymous subclass gives an empty string.
   */
  public String getTag() {
    long now = System.currentTimeMillis();
    String simpleName = getClass().getSimpleName();
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360293L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return simpleName;
  }
}
