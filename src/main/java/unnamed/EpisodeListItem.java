package unnamed;

/** One episode of the app's own player list: its video url, cover, number, episode and cache state. */
public class EpisodeListItem {
    /** The episode's video url. */
    public String url;
    /** The episode's cover image url. */
    public String cover;
    public int index;
    public DramaItem.Episode episode;
    public final Status status = new Status();

    public String getPlayUrl() {
        return url;
    }

    public void setPlayUrl(String playUrl) {
        this.url = playUrl;
    }

    public String getCoverUrl() {
        return cover;
    }

    public void setCoverUrl(String coverUrl) {
        this.cover = coverUrl;
    }

    /** Whether the episode's video is already in the local cache. */
    public static class Status {
        public boolean cached;
    }
}
