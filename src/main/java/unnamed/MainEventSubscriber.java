package unnamed;

/** A sticky event for the main activity: the main screen should refresh its state. */
public class MainEventSubscriber {
}
