package unnamed;

/**
 * The marker type of {@link AppSettings}'s and its builder's synthetic constructors (the access
 * marker the compiler made for their private constructors); never created.
 */
public final class SettingsInitializer {
    private SettingsInitializer() {
    }
}
