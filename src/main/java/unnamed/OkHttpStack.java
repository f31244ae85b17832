/*
 * Lets Volley send its requests through OkHttp by implementing HttpStack. performRequest makes a
 * per-request client carrying the Volley timeout, copies the headers and maps the Volley method
 * code onto the OkHttp builder. It then runs the call synchronously and converts the OkHttp
 * response into an Apache HttpResponse with a status line, a streaming entity and the headers. The
 * static helpers each handle one step of that translation and share no state.
 */
package unnamed;

import com.android.volley.toolbox.HttpStack;
import com.android.volley.AuthFailureError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {

    /**
     * The shared base client is never modified; it only serves as the template for per-request
     * copies.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    /**
     * 使用您的自定义 OkHttp 客户端支持所有 HTTP 方法。
     */
    private static void applyRequestMethod(Request.Builder builder, com.android.volley.Request<?> request) throws IOException, AuthFailureError {
        // Codes follow Volley's Request.Method: -1 deprecated get-or-post, 0 GET, 1 POST, 2 PUT, 3
        // DELETE, 4 HEAD, 7 PATCH. 5 and 6 go through method() with no body, and any other code
        // throws before a call is made.
        switch (request.getMethod()) {
            case -1:
                // 旧式请求：仅在有请求体时使用 POST
                byte[] postBody = request.getPostBody();
                // With no post body nothing is set, so the builder keeps OkHttp's default GET.
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case 0:
                // 需要显式指定吗？
                builder.get();
                break;
            case 1:
                // POST, PUT and PATCH take their body from buildRequestBody, which returns null
                // when the Volley request has no body.
                builder.post(buildRequestBody(request));
                break;
            case 2:
                builder.put(buildRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(buildRequestBody(request));
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads getBody and getBodyContentType, whereas the -1 branch reads the getPostBody and
     * getPostBodyContentType pair.
     */
    private static RequestBody buildRequestBody(com.android.volley.Request request) throws AuthFailureError {
        byte[] body;
        body = request.getBody();
        if (body == null) return null;
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * Maps OkHttp's protocol to major and minor numbers: HTTP_1_0 gives 1.0, HTTP_1_1 gives 1.1,
     * SPDY_3 gives 3.1 and HTTP_2 gives 2.0. Any other constant throws IllegalAccessError after
     * the call has already run.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The entity wraps the live body stream instead of buffering it, so the response stays open
     * until the reader consumes or closes that stream. Length is OkHttp's value, which is -1 when
     * unknown. Content type keeps only the top-level type, e.g. application for application/json;
     * charset=utf-8.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (body.contentType() != null) {
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // The timeout comes from the Volley request; e.g. 2500 ms sets connect, read and write
        // limits of 2500 ms each.
        int timeoutMs = request.getTimeoutMs();
        // newBuilder leaves the shared client untouched, while the copy still shares its
        // connection pool and dispatcher. Per-request timeouts therefore do not carry over to
        // other requests.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS).connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        OkHttpClient client = clientBuilder.build();

        Request.Builder okRequestBuilder = new Request.Builder();
        // 设置请求头。
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            okRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        // addHeader appends rather than replaces, so a name present in both maps is sent twice,
        // with the request's own value first.
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        applyRequestMethod(okRequestBuilder, request);
        // execute blocks the calling thread until the response arrives. An IOException from it
        // propagates to Volley unchanged.
        Response okResponse = client.newCall(okRequestBuilder.url(request.getUrl()).build()).execute();
        BasicStatusLine responseStatus = new BasicStatusLine(toProtocolVersion(okResponse.protocol()), okResponse.code(), okResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(toHttpEntity(okResponse));
        final Headers responseHeaders = okResponse.headers();
        // Response headers are copied in their received order, repeated names included.
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }
}
