package unnamed;

/** Codes of the app. */
public final class AppCodes {
    private AppCodes() {
    }

    /** Event codes. */
    public static final class Event {
        /** First code of the app's own events. */
        public static final int EVENT_CODE_BASE = 0;

        private Event() {
        }
    }
}
