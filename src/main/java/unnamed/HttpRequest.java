/*
 * Sends a protobuf request message through Volley and hands the reply, parsed into the caller's
 * response message type, to listeners. A caller gets a Builder from newBuilder, sets the request
 * message, its URL and optionally binary mode, and builds an HttpRequest. createRequest then wraps
 * that HttpRequest in a ByteRequest bound to a token. ByteRequest serializes the request message
 * as the body and sends the token as a header. On delivery it either parses the reply bytes
 * directly as the response type or unwraps a NetProtobuf.Response envelope, and results and errors
 * come back through HttpRequest's deliverResponse and deliverError, which log the exchange when
 * AppLog is enabled before calling the listeners held by ApiRequest4.
 */
package unnamed;

import com.android.volley.NetworkResponse;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request type generic over the protobuf response type T; it keeps the three values the Builder
 * collected and uses them each time createRequest builds a Volley request.
 */
public class HttpRequest<T extends Message> extends ApiRequest4<HttpRequest<T>, T> {

    /**
     * Serialized as the HTTP body by ByteRequest.getBody; when null, no body is sent and the logs
     * print an empty string in its place.
     */
    private final Message requestMessage;
    /**
     * Never sent; only its newBuilderForType is used, so replies can be parsed into a fresh
     * message of the same type.
     */
    private final T responsePrototype;
    /**
     * True makes ByteRequest parse the whole reply as T; false makes it expect a
     * NetProtobuf.Response envelope first.
     */
    private boolean binary;

    /**
     * Success path reached from the listener built in createRequest; the token is used only for
     * logging here.
     */
    private void deliverResponse(final String token, final Message response) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage == null ? "" : JsonFormat.printToString(requestMessage)));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);

            // The null check comes first so getClass is not called on a null response; null or
            // either of the two matched class names logs a fixed line instead of the JSON form.
            if (response == null || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            }

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no listener set, the parsed response is dropped after logging and nothing else is
        // notified.
        if (listener != null) {
            ((Callbacks.Listener) listener).onResponse(response);
        }
        long endTime = System.currentTimeMillis();
        long afterTime = (endTime - startTime);
        if (afterTime > 1715155360304L) {
            System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Message> Builder<T> newBuilder(Context context, T responsePrototype) {
        long startTime;
        long endTime;
        long afterTime;
        startTime = System.currentTimeMillis();
        Builder builder = new Builder<T>(context, VolleyManager.getSmallQueue(context));
        Builder result = Builder.withRequestMessage(builder, responsePrototype);
        endTime = System.currentTimeMillis();
        afterTime = (endTime - startTime);
        if (afterTime > 1715155360304L) {
            System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Error path reached from createRequest's error listener, for both transport failures and the
     * ParseError or YGServerError raised in ByteRequest.handleResponse.
     */
    private void deliverError(final String token, final VolleyError error) {
        long startTime;
        long endTime;
        long afterTime;
        startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage == null ? "" : JsonFormat.printToString(requestMessage)));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);

            // error.getMessage may itself be null, in which case the concatenation logs the text
            // null.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (error == null ? "" : error.getMessage()));

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no errorListener, the error is only logged, and only when AppLog is enabled.
        if (errorListener != null) {
            errorListener.onError(error);
        }
        endTime = System.currentTimeMillis();
        afterTime = (endTime - startTime);
        if (afterTime > 1715155360304L) {
            System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the builder's values through Builder's static accessors, so a request keeps the
     * message, prototype and mode that were set at build time.
     */
    public HttpRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = Builder.getRequestMessage(builder);
        this.responsePrototype = Builder.getResponsePrototype(builder);
        this.binary = Builder.isBinary(builder);
        // Runs after super(builder), so whatever timeout value the super constructor left is
        // replaced by 0.
        timeout = 0;
    }

    @Override
    public Request<?> createRequest(final String token, final JSONObject params) {
        long startTime;
        long endTime;
        long afterTime;
        startTime = System.currentTimeMillis();
        final Callbacks.Listener<Message> listener = new Callbacks.Listener<Message>() {
            @Override
            public void onResponse(Message response) {
                deliverResponse(token, response);
            }
        };
        final Callbacks.ErrorListener errorListener = new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(token, error);
            }
        };
        ByteRequest request = new ByteRequest(retryCount, url, token, this.requestMessage, responsePrototype, binary, listener, errorListener);
        // A callback from ApiRequest4 replaces the default policy entirely. The default gives
        // 10000 ms per attempt and one retry; Volley's DefaultRetryPolicy grows the timeout by
        // timeout times multiplier, so the retry waits 10000 + 10000 × 1 = 20000 ms.
        if (this.callback != null) {
            request.setRetryPolicy(callback);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        }

        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));


            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));


            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            // When the inherited jsonArray is set, it is logged in place of the request message.
            if (jsonArray != null) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArray.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage == null ? "" : JsonFormat.printToString(requestMessage)));
            }

            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}) + token);


            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        endTime = System.currentTimeMillis();
        afterTime = (endTime - startTime);
        if (afterTime > 1715155360304L) {
            System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Volley request whose raw result is the reply body as bytes; protobuf decoding is deferred
     * from parseNetworkResponse to deliverResponse.
     */
    public static class ByteRequest<T extends Message> extends Request<byte[]> {

        public static final int DEFAULT_FLAG = 0;
        /**
         * Guards the read of listener in deliverParsed.
         */
        private final Object lock = new Object();

        private final Callbacks.Listener<T> listener;
        @Nullable
        private final MessageLite bodyMessage;
        private final T prototype;
        private final boolean binaryMode;
        private final String token;

        /**
         * errorListener goes to Volley's Request base, which calls it from deliverError; listener
         * is kept here because success is delivered by this class itself.
         */
        public ByteRequest(int method, String url, String token, @Nullable MessageLite bodyMessage, T returnMessage,
                           boolean isBinaryMode,
                           Callbacks.Listener<T> listener,
                           @Nullable Callbacks.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.bodyMessage = bodyMessage;
            this.listener = listener;
            this.prototype = returnMessage;
            this.binaryMode = isBinaryMode;
        }

        /**
         * Builds a fresh T from the prototype's builder and the given bytes. Malformed bytes make
         * mergeFrom throw, and handleResponse turns that into a ParseError; with no listener, the
         * bytes are not parsed at all.
         */
        private void deliverParsed(ByteString byteString) throws InvalidProtocolBufferException {
            long startTime;
            long endTime;
            long afterTime;
            startTime = System.currentTimeMillis();
            if (listener != null) {
                Callbacks.Listener<T> current;
                synchronized (lock) {
                    current = listener;
                }
                current.onResponse((T) prototype.newBuilderForType().mergeFrom(byteString).build());
            }
            endTime = System.currentTimeMillis();
            afterTime = (endTime - startTime);
            if (afterTime > 1715155360304L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();

            if (bodyMessage != null) {
                byte[] bytes = bodyMessage.toByteArray();
                long endTime = System.currentTimeMillis();
                long returnBytes = endTime - startTime;
                if (returnBytes > 1715155360304L) {
                    System.out.println(returnBytes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bytes;
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;

            if (time > 1715155360304L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Decides how the reply bytes become a T and routes each outcome to exactly one of
         * deliverParsed or Volley's deliverError.
         */
        public void handleResponse(byte[] response) {
            long startTime = System.currentTimeMillis();

            try {
                if (binaryMode) {
                    // In binary mode the entire reply body is the T message, with no envelope and
                    // no server code check.
                    ByteString byteString = ByteString.copyFrom(response);
                    deliverParsed(byteString);
                } else {
                    //解析数据
                    NetProtobuf.Response result = NetProtobuf.Response.parseFrom(response);

                    if (AppLog.isEnabled()) {
                        //数据过大时只打印大小
                        int size = result.getData().size() / 1000;
                        if (size <= 7) {
                            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(result));
                        } else {
                            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + size
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Code 0 is success, and only the envelope's data bytes are parsed as T; any
                    // other code carries no payload to parse.
                    if (result.getCode() == 0) {
                        deliverParsed(result.getData());
                    } else {
                        // The server's code and msg are copied into the error so that listeners
                        // can inspect them.
                        YGServerError error = new YGServerError();
                        error.setErrorCode(result.getCode());
                        error.setMessage(result.getMsg());
                        // Volley's base deliverError calls the errorListener from the constructor,
                        // which createRequest pointed at HttpRequest.deliverError.
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }
                // The stack trace is copied from the protobuf exception so logs point at the parse
                // failure rather than at this line.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715155360304L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        public String getBodyContentType() {
            long startTime;
            long afterTime;

            startTime = System.currentTimeMillis();

            String result = StringDecoder.decode(new byte[]{}, new byte[]{});

            afterTime = (System.currentTimeMillis() - startTime);

            if (afterTime > 1715155360304L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime;
            long endTime;
            long afterTime;

            startTime = System.currentTimeMillis();

            Response<byte[]> parsedResponse;
            try {
                parsedResponse = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                parsedResponse = Response.error(new ParseError(e));

                endTime = System.currentTimeMillis();
                afterTime = (endTime - startTime);
                if (afterTime > 1715155360304L) {
                    System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parsedResponse;
            }
            endTime = System.currentTimeMillis();
            afterTime = (endTime - startTime);
            if (afterTime > 1715155360304L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsedResponse;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime;
            long endTime;
            long afterTime;
            startTime = System.currentTimeMillis();

            // TextUtils.isEmpty is true for both null and the empty string.
            if (!TextUtils.isEmpty(this.token)) {
                Map<String, String> header = new HashMap<>();
                header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token); //设置请求头
                endTime = System.currentTimeMillis();
                afterTime = (endTime - startTime);
                if (afterTime > 1715155360304L) {
                    System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return header;
            } else {
                Map<String, String> returnResult = super.getHeaders();

                endTime = System.currentTimeMillis();
                afterTime = (endTime - startTime);
                if (afterTime > 1715155360304L) {
                    System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnResult;
            }
        }


        @Override
        public void deliverResponse(byte[] bytes) {
            long startTime = System.currentTimeMillis();
            long endTime;
            long afterTime;

            handleResponse(bytes);

            endTime = System.currentTimeMillis();
            afterTime = (endTime - startTime);
            if (afterTime > 1715155360304L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects the response prototype, the optional request message and the binary flag on top of
     * the settings held by RequestBuilder2.
     */
    public static class Builder<T extends Message> extends ApiRequest4.RequestBuilder2 {

        private T responsePrototype;
        private Message requestMessage;
        /**
         * Defaults to envelope mode until setBinary is called.
         */
        private boolean binary = false;

        /**
         * Private, so instances come only from HttpRequest.newBuilder.
         */
        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Static accessors such as this let HttpRequest's constructor read the builder's private
         * fields.
         */
        public static <T extends Message> Message getRequestMessage(Builder<T> builder) {
            long startTime;
            long afterTime;
            startTime = System.currentTimeMillis();
            Message result = builder.requestMessage;

            afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static <T extends Message> T getResponsePrototype(Builder<T> builder) {
            long startTime;
            long afterTime;
            T result;
            startTime = System.currentTimeMillis();
            result = builder.responsePrototype;

            afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Despite its name, it stores the response prototype and returns the same builder.
         */
        public static <T extends Message> Builder<T> withRequestMessage(Builder<T> builder, T responsePrototype) {
            long startTime = System.currentTimeMillis();
            long afterTime;
            Builder<T> result = builder.setResponsePrototype(responsePrototype);

            afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private Builder<T> setResponsePrototype(T responsePrototype) {
            long startTime;
            long afterTime;
            Builder<T> result;
            startTime = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;

            result = this;
            afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static <T extends Message> boolean isBinary(Builder<T> builder) {
            long startTime;
            startTime = System.currentTimeMillis();
            boolean result = builder.binary;

            long afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * params is defaulted to an empty JSONObject before the URL check, so it is left non-null
         * even when the call throws.
         */
        public HttpRequest<T> buildRequest() {
            long startTime;
            long afterTime;
            if (this.params == null) {
                this.params = new JSONObject();
            }
            startTime = System.currentTimeMillis();
            // A null url fails the build with IllegalArgumentException; an empty url is not
            // checked here.
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                afterTime = System.currentTimeMillis() - startTime;
                if (afterTime > 1715155360303L) {
                    System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            HttpRequest<T> result = new HttpRequest<T>(this);
            afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Accepts any message type M, not tied to T, since the request and response messages may
         * differ.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long startTime;
            long afterTime;
            Builder<T> result;
            startTime = System.currentTimeMillis();
            this.requestMessage = requestMessage;

            result = this;
            afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public ApiRequest4 build() {
            long startTime;
            long returnRequest;
            startTime = System.currentTimeMillis();
            ApiRequest4 result = this.buildRequest();
            returnRequest = System.currentTimeMillis() - startTime;
            if (returnRequest > 1715155360303L) {
                System.out.println(returnRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * One-way switch: the builder offers no way to turn binary mode back off.
         */
        public Builder<T> setBinary() {
            final long startTime = System.currentTimeMillis();
            this.binary = true;

            final long afterTime = System.currentTimeMillis() - startTime;
            if (afterTime > 1715155360303L) {
                System.out.println(afterTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
