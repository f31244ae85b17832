package unnamed;

/** The ad core's switches: whether one global expiry (GlobalExpireConfig) replaces each ad's own. */
public final class AdSwitchManager {

    private static final AdSwitchManager INSTANCE = new AdSwitchManager();
    private volatile boolean globalExpireEnabled;

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isGlobalExpireEnabled() {
        return globalExpireEnabled && GlobalExpireConfig.getCurrent() != null;
    }

    public void setGlobalExpireEnabled(boolean enabled) {
        this.globalExpireEnabled = enabled;
    }
}
