package unnamed;

/** A sticky event for the main activity: a user-behaviour change to react to. */
public class BehaviorEventSubscriber {
}
