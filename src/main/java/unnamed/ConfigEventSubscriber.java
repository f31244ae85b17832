package unnamed;

/** A sticky event for the main activity: the app config changed. */
public class ConfigEventSubscriber {
}
