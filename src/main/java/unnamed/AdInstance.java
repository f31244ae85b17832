package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A load channel of the ad core: it holds the loaders loading through it, up to a maximum number,
 * so that a channel (an ad network or kind of ad) never runs more loads at once than allowed.
 */
public interface AdInstance {

    String getChannelName();

    /** Adds a loader to the channel; false when the channel is full. */
    boolean tryAdd(AdLoader loader);

    /** Removes a loader, destroying it if asked. */
    void remove(AdLoader loader, boolean destroyNow);

    void setMaxSize(int maxSize);

    int getLoaderCount();

    /** The channel's priority is its number of parallel loads. */
    default void setPriority(int priority) {
        setMaxSize(priority);
    }

    /** Whether the loader may load through this channel now. */
    default boolean canFill(AdLoader loader) {
        return loader != null;
    }

    /** Loads the loader through this channel, if the channel has room. */
    default void load(AdLoader loader, boolean preload) {
        if (loader == null) {
            return;
        }
        loader.setPreloaded(preload);
        if (tryAdd(loader)) {
            loader.load();
        }
    }
}
