package unnamed;

/** The stats of a load of a reward video manager (see AdPositionConfig). */
public class AdStatistics extends AdPositionConfig {
}
