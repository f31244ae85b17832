package unnamed;

/** Hears a business service deciding on its startup request: it starts one, or none is needed. */
public interface BusinessCallback {
    void onRequestStart();

    void onNoNeedRequest();
}
