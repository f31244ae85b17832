package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * How a placement's ad is shown: the container it goes into, the colours of a rendered banner,
 * an optional creator of custom ad views, whether it preloads into the ad core's cache, and a tag.
 */
public class ViewConfig extends AdCallback3 {

    /** Creates the view of a native ad of the given style in the container. */
    public interface ViewCreator {
        BaseAdContainer create(int style, Context context, ViewGroup parent, NativeAdRenderer2<?> data);
    }

    private int[] offsets;
    private int count;
    private ViewCreator state;
    private boolean active;
    private String tag;

    /** Gradient colours of a rendered banner (null: the default ones). */
    public int[] getOffsets() {
        return offsets;
    }

    public void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }

    /** Text colour of a rendered banner (0: the default one). */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ViewCreator getState() {
        return state;
    }

    public void setState(ViewCreator state) {
        this.state = state;
    }

    /** Whether the placement preloads (AdRequest.setPreload): its loaded ad goes to the ad core's cache (AdLoadController2). */
    public boolean isEnabled() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getTag() {
        return tag;
    }

    /** The label reported with the ad's events: the tag. */
    public String getLabel() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
