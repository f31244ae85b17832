package unnamed;

/** A message from a web page to the app: its kind and its text. */
public class EventMessage {
    public final int what;
    public final String message;

    public EventMessage(int what, String message) {
        this.what = what;
        this.message = message;
    }
}
