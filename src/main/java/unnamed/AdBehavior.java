package unnamed;

/** The ad behaviour a business service hands to the ad core (none by default). */
public interface AdBehavior {
}
