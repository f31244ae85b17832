package unnamed;

/** A pending permission request shown with its rationale: the user goes on or declines. */
public interface PermissionRationale {
    void proceed();

    void cancel();
}
