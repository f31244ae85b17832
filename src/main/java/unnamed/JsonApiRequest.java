/*
 * Sends JSON requests to the app backend through Volley and turns each reply into either a success
 * callback or a CommonServerError. parseNetworkResponse gunzips and parses the raw bytes, then
 * deliverResponse reads a nested data object. It passes the response on only when the status code
 * is 1 and the error code is 0; otherwise buildServerError creates the error. getUrl puts one of
 * two base addresses in front of the stored path, chosen by useAlternateBase. Both constructors
 * apply the same 10-second, no-retry policy.
 */
package unnamed;

import com.android.volley.NetworkResponse;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与后端api接口通信的request类
 * 继承上一层的BaseJsonRequest
 * 处理api接口相关的网路请求和应答解析
 */
public class JsonApiRequest extends JsonObjectRequest {

    // 定义了一个用于判断请求是否成功的基准码
    public static final int SUCCESS_CODE = 1;

    // 本次请求的地址
    private String url;
    // 请求参数的Json字符串
    private String requestBody;

    // 是否使用备选域名
    private boolean useAlternateBase = false;

    /**
     * 构造一个JsonApiRequest对象
     * requestType - HTTP请求类型，指定请求的方法（如GET、POST等）。
     * url - 请求的目标URL。
     * jsonRequest - 包含请求参数的JSON对象。
     * callback - 响应回调，用于处理请求成功后的结果。
     * errorListener - 错误监听器，用于处理请求失败时的错误情况。
     */
    public JsonApiRequest(int requestType, String url, JSONObject jsonRequest,
                          Callbacks.ResponseListener<JSONObject> callback,
                          Callbacks.ErrorListener errorListener) {
        // This constructor calls toString on jsonRequest with no null substitution, so it expects
        // a non-null body, unlike the four-argument constructor below.
        super(requestType, url, jsonRequest, callback, errorListener);
        // 保存url
        this.url = url;
        // 把参数json串先转换成字符串来保存, 方便后续输出log
        requestBody = jsonRequest.toString();
        // 设置超时时间为10秒
        setRetryPolicy();
    }

    /**
     * 创建一个JsonApiRequest对象，并设置为使用备选基础URL。
     */
    public static JsonApiRequest create(String url, JSONObject request,
                                        Callbacks.ResponseListener<JSONObject> listener,
                                        Callbacks.ErrorListener errorListener) {
        // Uses the constructor without a method argument; Volley's JsonObjectRequest then picks
        // POST when a body is given and GET when it is null.
        JsonApiRequest apiRequest = new JsonApiRequest(url, request, listener, errorListener);
        apiRequest.setUseAlternateBase(true);
        return apiRequest;
    }

    /**
     * 超时时间10秒，不重试
     */
    private void setRetryPolicy() {
        // 10,000 ms initial timeout, 0 retries and a backoff multiplier of 0, so a slow request
        // fails once after 10 seconds instead of being sent again.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    /**
     * 服务app端后端 接口的应答错误解析类
     * @param url 请求连接
     * @param responseErrorInfo 请求参数字符串
     * @param responseBodyString 服务器返回的完整应答
     * @param originalRequest 应答中的data对象，从中读取错误码和错误信息
     * @param code 应答中的状态码
     * @return 直接返回错误信息给之前的回调
     */
    public static CommonServerError buildServerError(String url,
                                                     String responseErrorInfo,
                                                     JSONObject responseBodyString,
                                                     JSONObject originalRequest,
                                                     int code) {
        // 从data对象中读取错误码和错误信息
        int errorCode = originalRequest.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code and message come from the data object, not the top-level response; optInt gives 0
        // when the key is missing.
        String errorMessage = originalRequest.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 错误码为4时用toast提示错误信息
        if (errorCode == 0x00000004) {
            // The toast is posted with the application context, so it can be shown while no
            // activity is in front.
            ToastUtils2.showToastAsync(AppActionUtils.getApplication(), errorMessage);
        }

        // 创建一个CommonServerError对象，消息中带上data对象的内容。
        CommonServerError commonServerError = new CommonServerError(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + originalRequest.toString());
        // 将服务器状态码、服务器代码和消息设置到创建的CommonServerError对象中。
        commonServerError.setStatus(code);
        // 服务app端后端服务器返回的错误代码
        commonServerError.setErrorCode(errorCode);
        // 服务app端后端服务器返回的错误信息
        commonServerError.setMessage(errorMessage);

        // Logs only in debug builds; the external log write below runs in every build.
        if (DebugConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMessage + "   " + url);
        }

        // 把出错的url和参数写入到调试log日志中
        ExternalLogWriter.getSharedInstance().logJson(url, responseErrorInfo, responseBodyString);

        // Callers hand this object to the base deliverError, so the error listener receives the
        // status, error code and message set above.
        return commonServerError;
    }

    /**
     * 提供一个方法用于设置是否使用备选基础 URL "false"使用主URL  "true"使用备URL
     * @param useAlternateBase a boolean
     */
    public void setUseAlternateBase(boolean useAlternateBase) {
        this.useAlternateBase = useAlternateBase;
    }

    /**
     * 解析服务器应答，状态码为1且错误码为0时按成功处理，否则按服务器错误处理
     * @param responseJson 服务app端后端服务器端应答Json
     */
    @Override
    public void deliverResponse(JSONObject responseJson) {
        // A missing or non-object data field makes getJSONObject throw, which the catch below
        // turns into a ParseError.
        try {
            // 输出解析出来的json实体
            Logger.logDebug(responseJson.toString());
            if (DebugConfig.isDebug()) {
                String responseLogText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        url, requestBody, responseJson.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logLine = "\n" + responseLogText;
            }
            // 将服务器响应的JSON对象中的data对象提取出来
            JSONObject parsedData = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 读取服务app端后端应答返回的状态码
            int statusCode = parsedData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 读取服务app端后端应答返回的错误码，缺省为0
            int errorCode = parsedData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Example: status 1 with error code 0 succeeds. Status 1 with error code 4 becomes a
            // server error and also shows a toast. Status 0 fails even when no error code is
            // present, because the default is 0.
            if (statusCode == SUCCESS_CODE && errorCode == 0) {
                // 请求成功，交给基类处理
                super.deliverResponse(responseJson);
            } else {
                // 按服务器错误回调
                super.deliverError(buildServerError(url, requestBody, responseJson, parsedData, statusCode));
            }
            // 调试模式下，应答中的值超过500时输出log
            if (DebugConfig.isDebug()) {
                // Read from the top-level response, not from the data object, and only checked
                // after the listener has already been called.
                int debugValue = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (debugValue > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + debugValue
                                    + "   " + toString());
                }

            }

            // Runs after success or failure has been delivered, so logging never delays the
            // callback.
            ExternalLogWriter.getSharedInstance().logIfOverThreshold(url, requestBody, responseJson);

        } catch (JSONException e) {
            e.printStackTrace();
            // Goes straight to the base class, so the error listener gets a ParseError and the
            // override's debug log is skipped.
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * 根据是否使用备选域名选择域名，再追加API路径
     * @return a string
     */
    @Override
    public String getUrl() {
        // Volley connects using getUrl, while the url field keeps the path given to the
        // constructor, and that path is what every log line records.
        if (useAlternateBase) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    /**
     * 联网失败时交给基类处理，调试模式下记录错误日志
     * @param responseError 联网失败的错误
     */
    @Override
    public void deliverError(VolleyError responseError) {
        // Network failures reach the listener first; the log line is written only afterwards, and
        // only in debug builds.
        super.deliverError(responseError);
        if (DebugConfig.isDebug()) {
            String responseLogText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url, requestBody, responseError.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logLine = "\n" + responseLogText;
            ExternalLogWriter.getSharedInstance().appendLogLine(url, responseLogText);
        }
    }

    /**
     * 将返回的GZIP数据进行解压缩和解析，然后返回一个包含JSON数据和缓存信息的成功结果。
     * 如果解析过程中发生异常，则返回一个包含解析错误的失败结果。
     * @param networkResponse 服务app端后端回调的返回数据
     * @return 解析结果
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        // Gunzips the body whatever the response headers say, so a reply that is not
        // gzip-compressed fails here.
        try {
            // 获取数据串方便后续转换成Json格式
            byte[] strByte = networkResponse.data;
            // 解压缩后的数据
            String gzipToString = FileUtils3.gunzipToString(strByte);
            // 解析成Json，并带上从应答中解析出的缓存头信息
            JSONObject jsonObject = new JSONObject(gzipToString);
            // Cache metadata comes from the response headers, so Volley's caching applies to the
            // parsed object.
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception error) {
            // Any exception, from decompression or from JSON parsing, ends as a ParseError passed
            // on through deliverError.
            return Response.error(new ParseError(error));
        }
    }

    /**
     * 构造一个不指定请求类型的JsonApiRequest对象，参数为空时使用空的JSON对象记录
     */
    public JsonApiRequest(String url, JSONObject jsonRequest,
                          Callbacks.ResponseListener<JSONObject> callback,
                          Callbacks.ErrorListener errorListener) {
        super(url, jsonRequest, callback, errorListener);
        this.url = url;
        // The substitution only affects the logged text; the base class already received the
        // original value, so a null request still sends no body.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        Logger.logDebug(jsonRequest.toString());
        // Same timeout and no-retry rule as the other constructor, so both construction paths
        // behave alike on slow networks.
        setRetryPolicy();
    }
}
