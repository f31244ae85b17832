package unnamed;

/** A request to open a content feed: its title (the slot id of the feed's ads). */
public class FeedRequest {

    private final String title;

    public FeedRequest(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
