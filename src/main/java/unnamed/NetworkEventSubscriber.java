package unnamed;

/** An event for the main activity: the network came back or went away. */
public class NetworkEventSubscriber {
    public final boolean connected;

    public NetworkEventSubscriber(boolean connected) {
        this.connected = connected;
    }
}
