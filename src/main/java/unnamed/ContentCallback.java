package unnamed;

/** A content entry that can be switched on or off. */
public interface ContentCallback {
    boolean isEnabled();
}
