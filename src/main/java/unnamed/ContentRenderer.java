package unnamed;

/** A content entry that shows its content itself (see ContentProvider2). */
public interface ContentRenderer {
}
