package unnamed;

/** Hears a content page opened through a launch config (see ContentConfig2). */
public interface ContentListener2 {
}
