package unnamed;

/** Posted (sticky) to switch the main screen to the tab its type names. */
public class ShowEvent {
    public final String type;

    public ShowEvent(String type) {
        this.type = type;
    }
}
