package unnamed;

/** The home list's new-user holder is laid out: the main page may show its guide and the tab mask. */
public class DramaHolderBUIDoneEvent {
    public String color;
    public long duration;
    public int type;
    public boolean show;
    public String page;
}
