package unnamed;

/**
 * An ad network's entry, registered by its androidx.startup initializer: its source name (the key the
 * ad core finds it by), its SDK init controller class, its loader factory class, a result code and a
 * display name.
 */
public class AdConfigEntry {
    public int code;
    public String sourceName;
    public String providerName;
    public String name;
    public Class<?> initClass;
    public Class<?> providerClass;

    @Override
    public String toString() {
        return "AdConfigEntry{" + sourceName + ", init=" + (initClass != null ? initClass.getSimpleName() : null)
                + ", provider=" + (providerClass != null ? providerClass.getSimpleName() : null) + ", code=" + code + "}";
    }
}
