package unnamed;

import android.app.Activity;

/** Makes the listener of each download, with the download config the listeners read. */
public abstract class DownloadListenerFactory {
    protected DownloadConfig downloadConfig;

    public abstract DownloadListener createListener(CacheKey key, Activity hostActivity);
}
