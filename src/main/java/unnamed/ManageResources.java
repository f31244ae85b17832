package unnamed;

/** Whether the ad groups share one cache key (managed resources) instead of one per group. */
public final class ManageResources {

    private static volatile boolean enabled;

    private ManageResources() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
