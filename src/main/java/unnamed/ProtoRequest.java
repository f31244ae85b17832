/*
 * Builds and sends a protobuf call over Volley. Callers take newBuilder(context, defaultInstance),
 * set the message, URL and listeners, then build() copies those values into an immutable request.
 * send() wraps them in a new Volley Request, sets its retry policy and adds it to the queue
 * ApiRequest5.queue returns for the stored context. The response bytes are decoded with the
 * default instance's parser and the typed message goes to the success listener. Decode failures
 * and network errors go to the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.MessageLite;

/**
 * A protobuf request: sends the request message's bytes and parses the response with the parser of the
 * response type's default instance.
 */
public class ProtoRequest<T extends MessageLite> {

    private final Context context;
    private final T defaultInstance;
    private final MessageLite requestData;
    private final String url;
    private final int method;
    private final Response.Listener<T> successListener;
    private final Response.ErrorListener errorListener;
    private final com.android.volley.RetryPolicy retryPolicy;

    private ProtoRequest(Builder<T> builder) {
        // A policy passed to setRetryPolicy wins, and then timeout and retry count are ignored.
        // Otherwise Volley's DefaultRetryPolicy with multiplier 1 doubles the timeout on each
        // retry. For example, 2500 ms with 2 retries tries at 2500, 5000 and 10000 ms.
        this.retryPolicy = builder.retryPolicy != null ? builder.retryPolicy
                : new com.android.volley.DefaultRetryPolicy(builder.timeoutMs, builder.retryCount, 1f);
        this.context = builder.context;
        this.defaultInstance = builder.defaultInstance;
        this.requestData = builder.requestData;
        this.url = builder.url;
        this.method = builder.method;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static <T extends MessageLite> Builder<T> newBuilder(Context context, T defaultInstance) {
        return new Builder<>(context, defaultInstance);
    }

    public static class Builder<T extends MessageLite> {
        private final Context context;
        private final T defaultInstance;
        private MessageLite requestData;
        private String url;
        /**
         * POST unless setMethod changes it; applyOption sets it back to POST.
         */
        private int method = Request.Method.POST;
        private Response.Listener<T> successListener;
        private Response.ErrorListener errorListener;
        private com.android.volley.RetryPolicy retryPolicy;
        /**
         * Left at 0, the default policy makes one attempt with no retry.
         */
        private int retryCount;
        private int timeoutMs = com.android.volley.DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

        Builder(Context context, T defaultInstance) {
            this.context = context;
            this.defaultInstance = defaultInstance;
        }

        public Builder<T> setRequestData(MessageLite requestData) {
            this.requestData = requestData;
            return this;
        }

        /**
         * This and the next two setters are aliases that forward to setRequestData, so the last
         * call of any of them sets the body.
         */
        public Builder<T> setRequestMessage(MessageLite requestData) {
            return setRequestData(requestData);
        }

        public Builder<T> createRequest(MessageLite requestData) {
            return setRequestData(requestData);
        }

        public Builder<T> withMessage(MessageLite requestData) {
            return setRequestData(requestData);
        }

        public Builder<T> withUrl(String url) {
            return setUrl(url);
        }

        public Builder<T> setListener(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public Builder<T> setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** The timeout in seconds. */
        public Builder<T> setTimeout(int seconds) {
            // Converted to milliseconds, so setTimeout(10) gives 10000 ms. It only counts when no
            // explicit retry policy is set.
            this.timeoutMs = seconds * 1000;
            return this;
        }

        public Builder<T> setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** Sends the request as a POST (the bidding servers' option). */
        public Builder<T> applyOption() {
            this.method = Request.Method.POST;
            return this;
        }

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> setSuccessListener(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<T> setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public ProtoRequest<T> build() {
            return new ProtoRequest<>(this);
        }
    }

    /**
     * Each call makes a fresh Volley request from the same fields, so one ProtoRequest can be sent
     * more than once.
     */
    public void send() {
        Request<T> request = new Request<T>(method, url, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/x-protobuf";
            }

            @Override
            public byte[] getBody() {
                // The message is serialized on each getBody call. Without request data an empty
                // body is sent.
                return requestData != null ? requestData.toByteArray() : new byte[0];
            }

            @Override
            @SuppressWarnings("unchecked")
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The parser comes from the response type's default instance, so that instance
                    // must not be null. The cast is unchecked because the parser is typed only to
                    // MessageLite. This runs on Volley's network thread, not the main thread.
                    T parsed = (T) defaultInstance.getParserForType().parseFrom(response.data);
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    // Any decode exception becomes a ParseError, which Volley hands to the error
                    // listener.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                // Without a success listener the parsed response is dropped.
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        };
        request.setRetryPolicy(retryPolicy);
        ApiRequest5.queue(context).add(request);
    }

    /**
     * Same as send().
     */
    public void execute() {
        send();
    }
}
