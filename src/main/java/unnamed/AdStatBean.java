package unnamed;

/** The stats of a load of a reward video (see AdPositionConfig). */
public class AdStatBean extends AdPositionConfig {
}
