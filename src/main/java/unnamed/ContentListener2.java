package unnamed;

/** Hears a content page opened through a launch config (see ContentConfig2): its load result, as an AdListener2. */
public interface ContentListener2 extends AdListener2 {
}
