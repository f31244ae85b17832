package unnamed;

/** EventBus event carrying one int (its kind). */
public class VisibilityEvent {
    public final int type;

    public VisibilityEvent(int type) {
        this.type = type;
    }
}
