package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** An ad image load callback that callers override in part. */
public class ImageLoadListener extends SimpleImageLoadingListener implements ImageLoadCallback {
}
