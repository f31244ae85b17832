package unnamed;

/** Posted (sticky) when the splash setting changed: carries the new value. */
public class SplashEventSubscriber {
    public final boolean value;

    public SplashEventSubscriber(boolean value) {
        this.value = value;
    }
}
