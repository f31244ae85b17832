package unnamed;

/** What a news page asks for its channel tabs: its content position and the app config's id. */
public class NewsTabsRequest {
    public String contentPos;
    public String configId;
}
