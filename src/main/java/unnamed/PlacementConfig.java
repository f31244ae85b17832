package unnamed;

/** The placements of a position config. */
public class PlacementConfig {

    /** A placement entry: its name. */
    public static class Placement {
        public String name;
    }
}
