package unnamed;

/** An event for the main activity: a push message arrived (its payload). */
public class PushEventSubscriber {
    public final String payload;

    public PushEventSubscriber(String payload) {
        this.payload = payload;
    }
}
