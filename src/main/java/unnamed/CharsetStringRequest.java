/*
 * Volley string request that decodes the response body with a fixed, decoded charset name instead
 * of the charset from the response headers. If that name is unsupported, it falls back to the
 * platform default charset. Cache headers are still parsed into the success result, and the
 * constructors pass straight through to StringRequest.
 */
package unnamed;

import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import java.io.UnsupportedEncodingException;

public class CharsetStringRequest extends StringRequest {
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String str;
        long startNano = java.lang.System.currentTimeMillis();
        try {
            // An unsupported charset name makes this String constructor throw
            // UnsupportedEncodingException, which the catch below turns into a default-charset
            // decode.
            str = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }
        // parseCacheHeaders builds the cache entry from this response's own headers, the same way
        // StringRequest does.
        Response<String> result = Response.success(str, HttpHeaderParser.parseCacheHeaders(response));

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360299L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public CharsetStringRequest(String str, Callbacks.ResponseListener<String> responseListener, Callbacks.ErrorListener errorListener) {
        super(str, responseListener, errorListener);
    }

    /**
     * The int is Volley's request method code. The overload without it leaves the method to
     * StringRequest's default.
     */
    public CharsetStringRequest(int i, String str, Callbacks.ResponseListener<String> responseListener, Callbacks.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }
}
