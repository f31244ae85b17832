package unnamed;

/** The page hosting a JS bridge object (what the bridge was injected into). */
public interface InjectJsContainer {
}
