package unnamed;

/** The (sticky) event posted when a reward video was shown: whether it showed. */
public class AdShowEventSubscriber {

    public final boolean success;

    public AdShowEventSubscriber(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
