package unnamed;

/** The event posted when the global config (AdConfig4) of the session is loaded. */
public class SessionValidator {

    private final AdConfig4 session;

    public SessionValidator(AdConfig4 session) {
        this.session = session;
    }

    public AdConfig4 getSession() {
        return session;
    }
}
