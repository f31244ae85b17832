package unnamed;

/** EventBus event carrying one int (its kind). */
public class ReportEvent {
    public final int type;

    public ReportEvent(int type) {
        this.type = type;
    }
}
