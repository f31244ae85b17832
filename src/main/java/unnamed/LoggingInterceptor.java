/*
 * OkHttp interceptor that logs each call and may rewrite one JSON-valued header before sending.
 * intercept reads that header, parses it as a JSON object and, if a certain key is present, sends
 * a copy of the request with the key removed. Logging uses the unmodified request, so the logs
 * still show the removed key. readRequestBody and readResponseBody turn bodies into text for
 * logRequest and logResponse. Both logging methods do nothing when LogUtil.isLoggingEnabled() is
 * false.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {

  /**
   * Returns "" for a null body. Otherwise it writes the body into a fresh buffer and decodes it.
   */
  private String readRequestBody(@Nullable RequestBody request) {
    long now = System.currentTimeMillis();
    if (request == null) {
      long elapsed = System.currentTimeMillis() - now;
      if (elapsed > 1715155365203L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    Buffer buffer = new Buffer();
    try {
      // If writeTo fails, the error is logged and whatever reached the buffer before the failure
      // is still decoded.
      request.writeTo(buffer);
    } catch (IOException e) {
      LogUtil.logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }
    MediaType contentType = request.contentType();
    // charset(UTF_8) returns the declared charset, or UTF-8 when none is declared. A missing
    // content type also falls back to UTF-8.
    Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);
    charset = charset == null ? StandardCharsets.UTF_8 : charset;
    String body = buffer.readString(charset);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155365203L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return body;
  }

  /**
   * Reads the response body without consuming it, so the caller further up the chain can still
   * read it.
   */
  private String readResponseBody(@Nullable ResponseBody responseBody) {
    long now = System.currentTimeMillis();
    if (responseBody == null) {
      long elapsed = System.currentTimeMillis() - now;
      if (elapsed > 1715155365203L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    BufferedSource source = responseBody.source();
    long contentLength = responseBody.contentLength();
    try {
      // Asks the source to buffer the entire body in memory; this stops at end of stream. An
      // IOException leaves a partial buffer in place.
      source.request(Long.MAX_VALUE);
    } catch (IOException e) {
      // log whatever has been buffered so far
    }
    Buffer buffer = source.getBuffer();
    MediaType contentType = responseBody.contentType();
    Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);
    // A declared length of 0 returns "". An unknown length (-1) still goes on to decode the
    // buffer.
    if (contentLength == 0) {
      long elapsed = System.currentTimeMillis() - now;
      if (elapsed > 1715155365203L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    charset = charset == null ? StandardCharsets.UTF_8 : charset;
    // Decodes a clone, because readString drains the buffer it reads from, which would leave an
    // empty body for the real consumer.
    String body = buffer.clone().readString(charset);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155365203L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return body;
  }


  /**
   * Builds one line from method, URL, one request header and the request body, then logs it at
   * debug level.
   */
  private void logRequest(Request request) {
    long now = System.currentTimeMillis();
    if (!LogUtil.isLoggingEnabled()) {
      long elapsed = System.currentTimeMillis() - now;
      if (elapsed > 1715155365203L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    HttpUrl url = request.url();
    String requestHeader = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
    String method = request.method();
    // Writes the request body into a separate buffer, so the request can still be sent afterwards.
    String requestBody = readRequestBody(request.body());

    String requestInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + method
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestHeader
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
        + StringDecoder.decode(new byte[]{}, new byte[]{});

    LogUtil.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
        requestInfo);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155365203L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Repeats the request details with the response body added. The request body is read a second
   * time here.
   */
  private void logResponse(Request request, Response response) {
    long now = System.currentTimeMillis();
    if (!LogUtil.isLoggingEnabled()) {
      long elapsed = System.currentTimeMillis() - now;
      if (elapsed > 1715155365203L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    HttpUrl url = request.url();
    String requestHeader = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
    String method = request.method();
    String requestBody = readRequestBody(request.body());
    String responseBody = readResponseBody(response.body());

    String responseInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + method
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestHeader
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody
        + StringDecoder.decode(new byte[]{}, new byte[]{});

    LogUtil.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
        responseInfo);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155365203L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    long now = System.currentTimeMillis();
    Request request = chain.request();

    Headers headers = request.headers();
    String headerValue;
    Request strippedRequest = null;
    try {
      // A missing or empty header is replaced by a fixed default string before parsing. If parsing
      // fails, the JSONException is logged and the original request is sent unchanged.
      headerValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
      headerValue = TextUtils.isEmpty(headerValue)
          ? StringDecoder.decode(new byte[]{}, new byte[]{}) : headerValue;
      JSONObject headerObj = new JSONObject(headerValue);
      // drop one key from the JSON header before the request is sent
      if (headerObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        headerObj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Headers newHeader = headers.newBuilder()
            .set(StringDecoder.decode(new byte[]{}, new byte[]{}), headerObj.toString()).build();
        strippedRequest = request.newBuilder().headers(newHeader).build();
      }
    } catch (JSONException e) {
      LogUtil.logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }

    // Falls back to the original request when nothing was removed or parsing failed.
    if (strippedRequest == null) {
      strippedRequest = request;
    }

    // The request is logged before proceed and the response after it. Both use the original
    // request, while the possibly stripped copy goes to the network.
    logRequest(request);
    Response response = chain.proceed(strippedRequest);
    logResponse(request, response);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155365203L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return response;
  }
}
