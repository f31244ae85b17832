/*
 * Stores the account service's boolean result on the RequestSettings and posts a SyncCallbackTask
 * through ThreadUtils2.runOnMain to apply it.
 */
package unnamed;

public class SyncCallback implements AccountCallbacks.ValueCallback2 {
    public final UserSessionManager2 sessionManager;
    public final RequestSettings task;
    public SyncCallback(UserSessionManager2 sessionManager, RequestSettings task) {
        this.sessionManager = sessionManager;
        this.task = task;
    }

    @Override
    public void onResult(boolean result) {

        this.task.teenRateDefault = result;
        ThreadUtils2.runOnMain(new SyncCallbackTask(this, result));

    }
}
