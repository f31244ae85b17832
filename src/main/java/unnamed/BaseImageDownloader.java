package unnamed;

import android.content.Context;

/** Downloads ad images (http, file, content, assets, drawable uris). */
public class BaseImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

    public BaseImageDownloader(Context context) {
        super(context);
    }
}
