/*
 * Posted by ResponseCallback; applies the stored info to the handler's session manager together
 * with the account service's boolean result.
 */
package unnamed;

public class ResponseCallbackTask implements Runnable {
    public final boolean result;
    public final ResponseCallback syncCallback;
    public ResponseCallbackTask(ResponseCallback callback, boolean flag) {
        this.syncCallback = callback;
        this.result = flag;
    }

    @Override
    public void run() {
        UserSessionManager2.applyUserInfoSilently(this.syncCallback.handler.sessionManager, this.syncCallback.info, this.result);

    }
}
