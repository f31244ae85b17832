package unnamed;

/** Posted by the H5 pages when an ad was watched. */
public class AdEvent {
}
