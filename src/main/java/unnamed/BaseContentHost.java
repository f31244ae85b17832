package unnamed;

/** A content entry of the content SDK (feature, launcher, provider). */
public interface BaseContentHost {

    /** Base of the built-in content entries: not enabled unless the entry says so. */
    abstract class BaseContentLoader implements BaseContentHost {
        public boolean isEnabled() {
            return false;
        }
    }
}
