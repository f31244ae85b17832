package unnamed;

/** The wall clock the app reads (one place to read the current time). */
public final class Clock {
    private static final Clock instance = new Clock();

    private Clock() {
    }

    public static Clock getInstance() {
        return instance;
    }

    public static Clock get() {
        return instance;
    }

    public long currentMillis() {
        return System.currentTimeMillis();
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
