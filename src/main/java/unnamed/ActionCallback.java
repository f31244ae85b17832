package unnamed;

/** An action handed to a service, run when the service decides (e.g. after an intercepted exit). */
public interface ActionCallback {
    void onAction();
}
