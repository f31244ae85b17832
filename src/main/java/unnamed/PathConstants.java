package unnamed;

import java.io.File;

/** Path constants of the ad core's files. */
public final class PathConstants {

    public static final String pathSeparator = File.separator;

    private PathConstants() {
    }
}
