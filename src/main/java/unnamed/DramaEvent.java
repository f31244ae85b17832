package unnamed;

/** Shows or hides the mask over the bottom tabs (asked by an H5 page): colour, animation time, page. */
public class DramaEvent {
    public final boolean show;
    public final String color;
    public final long duration;
    public final String page;

    public DramaEvent(boolean show, String color, long duration, String page) {
        this.show = show;
        this.color = color;
        this.duration = duration;
        this.page = page;
    }
}
