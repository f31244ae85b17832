/*
 * Turns a loaded drama list into a Kotlin callback: the list goes, with the boolean callback fixed
 * at construction, to the notification views' onItemsLoaded, and Unit is returned.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationRemoteViews;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** With the user's drama list: binds its first drama to the notification bar entry. */
public class DramaRefreshCallback implements Function1<List<DramaItem>, Unit> {
    private final DramaNotificationRemoteViews remoteViews;
    private final BoolCallback callback;

    public DramaRefreshCallback(DramaNotificationRemoteViews remoteViews, BoolCallback callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<DramaItem> dramaItems) {
        // The callback is passed on as is; how an empty or null list is handled is up to
        // onItemsLoaded.
        remoteViews.onItemsLoaded(callback, dramaItems);
        return Unit.INSTANCE;
    }
}
