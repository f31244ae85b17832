/*
 * Declares callbacks for passing a message, reporting status and availability, applying, counting
 * and matching string items, clearing state and toggling enabled, plus four constants that
 * StringDecoder builds.
 */
package unnamed;

import java.util.Set;

public interface AdCallback2 {
    String TOKEN_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TOKEN_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TOKEN_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TOKEN_D = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onMessage(String message);

    String getStatus();

    boolean isAvailable();

    void applyItems(Set<String> items);

    boolean matches(String value);

    void clearState();

    int countItems(Set<String> items);

    void setEnabled(boolean enable);
}
