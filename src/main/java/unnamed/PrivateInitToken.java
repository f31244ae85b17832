package unnamed;

/** Lets only the cache's own builder make a CacheConfig. */
public final class PrivateInitToken {

    static final PrivateInitToken INSTANCE = new PrivateInitToken();

    private PrivateInitToken() {
    }
}
