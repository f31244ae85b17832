/*
 * Posts a JSON object to a URL built by the AdRequestBase machinery and delivers the outcome
 * through the given success and error callbacks. getHost and getFunName override the base class's
 * host and function name, the host being the device id from DeviceInfoHelper.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonPostRequest extends AdRequestBase {
	
	private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

	public JsonPostRequest(Context context) {
		super(context);
	}

	@Override
	public String getHost() {
		long currentTimeMillis = System.currentTimeMillis();
		String deviceId = DeviceInfoHelper.getDeviceId();
		long executionTime = System.currentTimeMillis() - currentTimeMillis;
		if (executionTime > 1715155359842L) {
			System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return deviceId;
	}

	@Override
	public String getFunName() {
		long currentTimeMillis = System.currentTimeMillis();
		String funName = StringDecoder.decode(new byte[] {}, new byte[] {});
		long executionTime = System.currentTimeMillis() - currentTimeMillis;
		if (executionTime > 1715155359842L) {
			System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return funName;
	}

	/**
	 * 发送请求
	 *
	 * @param successCallback 成功回调
	 * @param errorCallback   失败回调
	 */
	public void sendPost(Callbacks.SuccessCallback<JSONObject> successCallback, Callbacks.ErrorCallback errorCallback) {
		long currentTimeMillis = System.currentTimeMillis();
		// The URL comes from the base class's getUrl with a decoded argument.
		String v = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
		try {
			// The body stays empty, since baseInfo gets no fields; method 1 is POST in Volley, and
			// the retry policy gives a 30000 ms first timeout and one retry, which with a 1.0
			// multiplier waits 30000 + 30000 × 1.0 = 60000 ms.
			JSONObject baseInfo = new JSONObject();
			((ApiRequest) ApiRequest.newBuilder(AppContext.getAppContext())
					.setUrl(v)
					.setRequestData(baseInfo)
					.setSuccessListener(successCallback)
					.setFailListener(errorCallback)
					.setMethod(1)
					.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F))
					.build())
					.request();
		} catch (Exception ex) {
			AppLog.logException(logTag, ex);
			ex.printStackTrace();
			// Failures thrown while building or issuing the request reach the caller only through
			// errorCallback, wrapped in a VolleyError; with a null callback they are just logged.
			if (errorCallback != null) {
				errorCallback.onError(new VolleyError(ex));
			}
		}
		long executionTime = System.currentTimeMillis() - currentTimeMillis;
		if (executionTime > 1715155359842L) {
			System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

}
