package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    /**
     * Post an event carrying the given type.
     */
    public static void postEvent(int actionType) {
        EventBus.getDefault().post(new TaskEvent(actionType));
    }

    /**
     * Unregister a previously registered subscriber.
     *
     * @param subscriber The instance previously registered with {@link #registerSubscriber(Object)}.
     */
    public static void unregisterSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Register a subscriber to receive events.
     *
     * @param subscriber The instance whose public methods annotated with Subscribe will receive events.
     */
    public static void registerSubscriber(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }
}
