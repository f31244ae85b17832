package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** With the drama source type: updates the notification bar entry (silently). */
public class BadgeListener implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public BadgeListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        management.onUpdateResult(sourceType);
        return Unit.INSTANCE;
    }
}
