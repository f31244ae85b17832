package unnamed;

/** Runs before the preload config is requested: counts the request. */
public final class PreloadConfigHooks {

    private PreloadConfigHooks() {
    }

    public static void beforeConfigRequest() {
        OperationCounter.getInstance().startRequest();
    }
}
