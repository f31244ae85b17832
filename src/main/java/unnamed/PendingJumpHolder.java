/*
 * Process-wide singleton that holds at most one pending route and one pending RouteHandler. The
 * route is a URL paired with a WebViewHolder class. Each setter overwrites the previous value.
 * Each getter returns the current value and clears it, so a second call returns null until
 * something is set again. Only the instance field is volatile. The pending fields have no
 * synchronization, so a set on one thread has no guaranteed visibility to a get on another thread.
 */
package unnamed;

import android.util.Pair;

public class PendingJumpHolder {
    private static volatile PendingJumpHolder instance;
    private Pair<String, Class<? extends WebViewHolder>> pendingRoute;
    private RouteHandler pendingHandler;

    /**
     * Double-checked locking: the lock is taken only while instance is still null. The volatile
     * field ensures other threads see a fully constructed object.
     */
    public static PendingJumpHolder getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PendingJumpHolder.class) {
                if (instance == null) {
                    instance = new PendingJumpHolder();
                }
            }
        }
        PendingJumpHolder result = instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360097L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPendingRoute(String url, Class<? extends WebViewHolder> holderClass) {
        long startTime = System.currentTimeMillis();
        // Replaces any route not yet taken; an earlier unread route is lost.
        pendingRoute = new Pair<>(url, holderClass);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360098L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends WebViewHolder>> getPendingRoute() {
        long startTime = System.currentTimeMillis();
        Pair<String, Class<? extends WebViewHolder>> pair = pendingRoute;
        // Clearing after the read makes the route one-shot. For example, set then get returns the
        // pair, and a second get returns null.
        pendingRoute = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360098L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    public void setPendingHandler(RouteHandler handler) {
        long startTime = System.currentTimeMillis();
        // Overwrites any handler that has not yet been taken with getPendingHandler.
        this.pendingHandler = handler;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360097L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public RouteHandler getPendingHandler() {
        long startTime = System.currentTimeMillis();
        RouteHandler h = pendingHandler;
        // As with the route, the handler is handed out once and then forgotten.
        pendingHandler = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360097L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return h;
    }
}
