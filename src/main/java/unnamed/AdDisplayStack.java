/*
 * Keeps one process-wide stack of Selector entries for the ad or page now showing, and reports the
 * top entry to SensorsEventTracker2. push admits only selectors with a reward-video, full-video,
 * interaction or splash ad target, or with a non-null path. pop and remove take entries off, and
 * each change that gets past their guards ends in refreshTop. All callers share the one LinkedList
 * reached through InstanceHolder.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.util.LinkedList;

/**
 * 广告视图栈
 */
public class AdDisplayStack {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The head of the list is the top: push inserts at the head, and peek and pop read from it, so
     * the most recently pushed selector is current.
     */
    private final LinkedList<Selector> stack;

    private AdDisplayStack() {
        this.stack = new LinkedList<>();
    }

    public static AdDisplayStack getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The static field is created when this nested class is initialized on the first getInstance
     * call, and the JVM initializes a class once.
     */
    public static class InstanceHolder {
        private static final AdDisplayStack instance = new AdDisplayStack();

        private InstanceHolder() {
        }

        public static AdDisplayStack getInstance() {
            return instance;
        }
    }

    private Selector peekTop() {
        if (this.stack.isEmpty()) {
            return null;
        }

        return this.stack.peek();
    }

    public void pop() {
        if (this.stack.isEmpty()) {
            return;
        }

        this.stack.pop();

        this.refreshTop();
    }

    /**
     * Does nothing when the stack holds zero or one entry, so the bottom entry can only leave
     * through pop. Otherwise the first equal element goes; if none matches, the stack is unchanged
     * but still refreshed.
     */
    public void remove(Selector selector) {
        if (this.stack.isEmpty()) {
            return;
        }

        if (this.stack.size() == 1) {
            return;
        }

        this.stack.remove(selector);

        this.refreshTop();
    }

    /**
     * Works only when the Syh service is enabled, and only on the top entry. A target wins over a
     * path: trackEvent gets the source id, position id and name; otherwise trackView gets the path
     * value and name.
     */
    public void showTop() {
        if (ComponentManager.Companion.getInstance().getSyhService().isEnabled()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});


            Selector selector = this.peekTop();
            if (selector == null) {
                return;
            }

            if (selector.hasTarget()) {
                AdInfo2 info = selector.target;
                if (info != null) {
                    SensorsEventTracker2.trackEvent(info.getSourceId(), info.getPositionId(), selector.name);
                }
            } else if (selector.hasPath()) {
                Selector.Path2 path = selector.path;
                if (path != null) {
                    SensorsEventTracker2.trackView(path.value, selector.name);
                }
            }
        }
    }

    /**
     * A non-null target decides alone: an ad of any other source type is dropped, and the method
     * returns before the path check even if a path is set. Only a missing or null target falls
     * through to the path.
     */
    public void push(Selector selector) {
        if (selector.hasTarget()) {
            AdInfo2 target = selector.target;
            if (target != null) {
                AInfoAdSourceType adType = target.getSourceType();
                if (adType == AInfoAdSourceType.REWARD_VIDEO ||
                        adType == AInfoAdSourceType.FULL_VIDEO ||
                        adType == AInfoAdSourceType.INTERACTION ||
                        adType == AInfoAdSourceType.SPLASH) {
                    this.stack.push(selector);

                    this.refreshTop();
                }
                return;
            }
        }

        if (selector.hasPath() && selector.path != null) {
            this.stack.push(selector);

            this.refreshTop();
        }
    }

    /**
     * Never changes the stack; in debug builds it only composes messages from the whole stack and
     * the top selector.
     */
    private void refreshTop() {
        Selector selector = this.peekTop();
        if (selector == null) {
            return;
        }

        if (selector.hasTarget() && selector.target != null) {
            if (DebugConfig.isDebug()) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + stack.toString();
                msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + selector;
            }
            return;
        }

        if (selector.hasPath()) {
            if (selector.path != null) {
                if (DebugConfig.isDebug()) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + stack.toString();
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + selector;
                }
            }
        }
    }
}
