/*
 * A Kotlin one-argument callback that passes the drama source type to
 * DramaNotificationManagement.cancelNotification and returns Unit, keeping no state.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** With the drama source type: removes the notification bar entry. */
public final class UnregisterListener implements Function1<Integer, Unit> {

    /**
     * The one shared instance, since the private constructor allows no other.
     */
    public static final UnregisterListener INSTANCE = new UnregisterListener();

    private UnregisterListener() {
    }

    @Override
    public Unit invoke(Integer sourceType) {
        DramaNotificationManagement.cancelNotification(sourceType);
        return Unit.INSTANCE;
    }
}
