package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** With the drama source type: shows the notification bar entry again, with sound. */
public class RefreshListener implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public RefreshListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        management.onShowResult(sourceType);
        return Unit.INSTANCE;
    }
}
