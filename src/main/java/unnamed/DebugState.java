package unnamed;

/** Whether the app runs in debug mode. */
public final class DebugState {
    private DebugState() {
    }

    public static boolean isDebugMode() {
        return DebugConfig.isDebugMode();
    }
}
