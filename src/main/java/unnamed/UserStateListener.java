package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** With the drama source type: shows the notification bar entry of the drama now playing, silently. */
public class UserStateListener implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public UserStateListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        management.onSilentResult(sourceType);
        return Unit.INSTANCE;
    }
}
