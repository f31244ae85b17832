package unnamed;

/** A stored on/off setting (PrefsStore): read it, and store a new value (true when it was written). */
public interface Preferences {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
