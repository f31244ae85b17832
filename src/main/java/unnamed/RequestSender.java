package unnamed;

import org.json.JSONObject;

import okhttp3.Call;

/** Posts a JSON body as it is (no gzip), for the paths the server reads uncompressed. */
public final class RequestSender {

    private RequestSender() {
    }

    public static Call send(String url, JSONObject body,
                            ResponseCallbacks.SuccessCallback<JSONObject> callback,
                            ResponseCallbacks.ErrorCallback errorCallback) {
        return HttpJsonClient.enqueuePost(false, url, body, callback, errorCallback);
    }
}
