/*
 * Supplies EventBus with a prebuilt table of subscriber methods for two screen classes, so
 * registration can read handler names, event types, thread modes and stickiness from a map. The
 * static block fills the shared map once when the class loads, and getSubscriberInfo answers
 * lookups from it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<Class<?>, SubscriberInfo>();

    static {

        // The true flag makes superclasses get checked too; each method entry gives a decoded
        // handler name, the event class, main-thread delivery, priority 0 and sticky true.
        putIndex(new SimpleSubscriberInfo(com.syvetor.main.view.SplashScreen.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SplashEventSubscriber.class, ThreadMode.MAIN, 0, true),
        }));

        // Entries built with three arguments default to priority 0 and not sticky, so network and
        // push events are not replayed on registration while the sticky ones are.
        putIndex(new SimpleSubscriberInfo(com.syvetor.main.MainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriber.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkEventSubscriber.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BehaviorEventSubscriber.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PushEventSubscriber.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AdShowEventSubscriber.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigEventSubscriber.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * A later put for the same class replaces the earlier entry.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    /**
     * Null means this index has no entry for the class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
