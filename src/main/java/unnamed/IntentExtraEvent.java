package unnamed;

/** Carries the extra the app was started with (sticky), for the page that handles it. */
public class IntentExtraEvent {
    public final String extra;

    public IntentExtraEvent(String extra) {
        this.extra = extra;
    }
}
