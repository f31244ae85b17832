package unnamed;

/** The content a route opens. */
public class RouteParams {
    public String contentId;
    public String contentType;
    public String contentTitle;
    public String contentUrl;
}
