package unnamed;

/** EventBus event carrying one int (its kind). */
public class TaskEvent {
    public final int type;

    public TaskEvent(int type) {
        this.type = type;
    }
}
