package unnamed;

/** Keeps the state the SDK launch reached (e.g. 4: the device id fetch is retried). */
public final class LaunchTracker {
    private static final String TAG = "LaunchTracker";
    private static final LaunchTracker instance = new LaunchTracker();

    private volatile int state;

    private LaunchTracker() {
    }

    public static LaunchTracker getInstance() {
        return instance;
    }

    public void updateState(int state) {
        this.state = state;
        AppLog.logInfo(TAG, "launch state " + state);
    }
}
