/*
 * Sends the parent request's JSON body gzip-compressed and adds one header entry to the parent's
 * headers. Both overrides delegate to the parent first and then change its result: getBody
 * compresses the bytes and getHeaders adds to the map. Each times its own work and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class CompressedJsonRequest extends ApiJsonRequest {

    /**
     * Passes the extra flags argument to the parent; the second constructor leaves it out and
     * relies on the parent's shorter constructor.
     */
    public CompressedJsonRequest(int method, String url, JSONObject jsonRequest, String cacheKey, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener, int flags) {
        super(method, url, jsonRequest, cacheKey, listener, errorListener, flags);
    }

    public CompressedJsonRequest(int method, String url, JSONObject jsonRequest, String cacheKey, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, cacheKey, listener, errorListener);
    }
    @Override
    public byte[] getBody() {
        long st = System.currentTimeMillis();
        // The parent serializes the JSON first, so compression always works on the exact bytes the
        // uncompressed request would have sent.
        byte[] bytes = super.getBody();
        byte[] content = FileUtils4.gzipCompress(bytes);
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360300L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long st = System.currentTimeMillis();
        // The parent's map is changed in place, so it must be mutable; a read-only map would make
        // put throw UnsupportedOperationException.
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360300L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }
}
