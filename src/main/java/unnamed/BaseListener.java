package unnamed;

/** The common base of the content entry listeners (ActivityListener). */
public interface BaseListener {
}
