/*
 * Takes the account service's boolean result, stores it on the AdEventInfo, and posts a
 * ResponseCallbackTask through ThreadUtils2.runOnMain to apply the user info.
 */
package unnamed;

public class ResponseCallback implements AccountCallbacks.ValueCallback2 {
    public final ResponseHandler handler;
    public final AdEventInfo info;
    public ResponseCallback(ResponseHandler handler, AdEventInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void onResult(boolean result) {

        this.info.teenRateDefault = result;
        ThreadUtils2.runOnMain(new ResponseCallbackTask(this, result));

    }
}
