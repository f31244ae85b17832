package unnamed;

import java.util.List;

/** The root lists of ad ids of a configuration: primary, fallback and secondary, and the groups A..C. */
public class RootConfig {
    public List<String> primaryIds;
    public List<String> fallbackIds;
    public List<String> secondaryIds;
    public List<String> groupA;
    public List<String> groupB;
    public List<String> groupC;
}
