package unnamed;

/** Posted when the user's activity (rewards task) state changed. */
public class ActivityEvent {
}
