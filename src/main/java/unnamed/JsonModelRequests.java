/*
 * Sends JSON requests through an AdRequestBase client and turns the replies into typed BaseModel
 * results wrapped in ApiResult. The request parameters are filled in by an optional callback. A
 * successful reply is parsed with Gson and marked as a success. A server error becomes a new model
 * instance that holds the error code. Any other failure, including a parse error, gives the
 * consumer ApiResult.empty().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class JsonModelRequests {

    public static <T> void fetchModel(Object requestObj, String url, Class<T> valueClazz, ResultCallback3<JSONObject> builder, ResultCallback3<ApiResult<T>> resultCallback) {
		long startTime = System.currentTimeMillis();
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155360298L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
	}

    /**
     * The consumer is called once on each path: parsed model, error model, or empty result. The
     * request URL is resolved through client.getUrl before it is sent.
     */
    public static <T extends BaseModel> void requestModel(AdRequestBase client, Object requestObj, int timeoutMs, String url, Class<T> valueClazz, @Nullable ResultCallback3<JSONObject> paramsConsumer, @NonNull ResultCallback3<ApiResult<T>> consumer) {
		long startTime = System.currentTimeMillis();
        client.requestBuilder()
                .setUrl(client.getUrl(url)).setParams(buildParams(paramsConsumer))
                .setResponseListener(new Callbacks.ResponseListener() {
					public void onResponse(JSONObject jsonObject) {
						long callbackStart = System.currentTimeMillis();
						try {
							Gson gson = new GsonBuilder().create();
							// A parse failure, or a null result that makes setSuccess throw, is
							// caught below and reported as an empty result.
							T result = gson.fromJson(jsonObject.toString(), valueClazz);
							result.setSuccess(true);
							consumer.accept(ApiResult.of(valueClazz.cast(result)));
						} catch (Exception e) {
							e.printStackTrace();
							consumer.accept(ApiResult.empty());
						}
						long callbackEnd = System.currentTimeMillis();
						long callbackElapsed = callbackEnd - callbackStart;
						if(callbackElapsed > 1715155360298L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
					}

					@Override
					public void onResponse(Object o) {
						long callbackStart = System.currentTimeMillis();
						this.onResponse((JSONObject) o);
						long callbackEnd = System.currentTimeMillis();
						long callbackElapsed = callbackEnd - callbackStart;
						if(callbackElapsed > 1715155360298L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
					}
                })
                .setErrorListener(new Callbacks.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						long callbackStart = System.currentTimeMillis();
						// Only YGServerError keeps its error code. The model is created with its
						// no-arg constructor, so valueClazz must have an accessible one; otherwise
						// the code falls through to the empty result.
						if (volleyError instanceof YGServerError) {
							YGServerError error = (YGServerError) volleyError;
							T result = null;
							try {
								result = valueClazz.newInstance();
								result.setCode(error.getErrorCode());
								result.setSuccess(false);
								consumer.accept(ApiResult.of(valueClazz.cast(result)));
								// Returning here keeps the consumer from also receiving the empty
								// result below.
								return;
							} catch (InstantiationException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
						consumer.accept(ApiResult.empty());
						long callbackEnd = System.currentTimeMillis();
						long callbackElapsed = callbackEnd - callbackStart;
						if(callbackElapsed > 1715155360298L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
					}
                })
                .setMethod(timeoutMs)
                .applyOption()
                .build().send();
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155360298L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

    }

    /**
     * A null consumer gives an empty JSONObject. Exceptions thrown by the consumer are swallowed,
     * so any parameters added before the failure are still sent.
     */
    private static JSONObject buildParams(@Nullable ResultCallback3<JSONObject> consumer) {
		long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        if (consumer == null) {
			long endTime = System.currentTimeMillis();
			long elapsed = endTime - startTime;
			if(elapsed > 1715155360298L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

            return params;
        }
        try {
            consumer.accept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155360298L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

        return params;
    }

}
