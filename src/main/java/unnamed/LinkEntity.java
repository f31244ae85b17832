package unnamed;

/** The link the main page is opened with: the route url and an optional feature url. */
public class LinkEntity {
    public String url;
    public String featureUrl;
}
