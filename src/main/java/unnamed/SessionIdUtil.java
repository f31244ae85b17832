package unnamed;

import java.util.UUID;

/** Makes the id of one play session (one opening of the player): a random UUID without dashes. */
public final class SessionIdUtil {

    private SessionIdUtil() {
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
