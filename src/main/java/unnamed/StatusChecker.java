package unnamed;

/** Tells the ad SDK layer whether ads may run now (ads enabled and the SDK started). */
public class StatusChecker {

    public boolean isAdAllowed() {
        return AppBootstrap3.isAdEnabled() && AppBootstrap3.isInitialized();
    }
}
