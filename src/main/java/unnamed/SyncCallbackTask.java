/*
 * Posted by SyncCallback; passes its session manager, request settings and boolean result to
 * UserSessionManager2.applyResult.
 */
package unnamed;

public class SyncCallbackTask implements Runnable {
    public final boolean result;
    public final SyncCallback syncCallback;
    public SyncCallbackTask(SyncCallback callback, boolean flag) {
        this.syncCallback = callback;
        this.result = flag;
    }

    @Override
    public void run() {
        UserSessionManager2.applyResult(this.syncCallback.sessionManager, this.syncCallback.task, this.result);

    }
}
