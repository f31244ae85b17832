package unnamed;

/** The key of a cached file (its name). */
public class CacheKey {

    private final String name;

    public CacheKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
