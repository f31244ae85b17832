package unnamed;

/** Whether the app runs as a debug build. */
public final class AppEnv {
    private AppEnv() {
    }

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }
}
