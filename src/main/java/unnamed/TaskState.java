package unnamed;

/** Whether the task queue's owner is active, with the times it last became active / inactive. */
public class TaskState {

    public volatile boolean active;
    public long activatedAt;
    public long deactivatedAt;
    public long checkedAt;

    public void onActivated() {
        activatedAt = System.currentTimeMillis();
    }

    public void onDeactivated() {
        deactivatedAt = System.currentTimeMillis();
    }

    /** Notes when the state was last read. */
    public void refresh() {
        checkedAt = System.currentTimeMillis();
    }
}
