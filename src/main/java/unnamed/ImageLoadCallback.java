package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Hears how an ad image load went. */
public interface ImageLoadCallback extends ImageLoadingListener {
}
