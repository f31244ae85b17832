package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** A server-bidding request of a network: a JSON body posted to the bidding url, a JSON answer. */
public class BidRequestTask extends JsonObjectRequest {

    public BidRequestTask(int method, String url, JSONObject body,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
