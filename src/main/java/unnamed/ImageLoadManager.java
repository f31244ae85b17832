/*
 * A second singleton over the same Universal-Image-Loader instance. loadBitmap hands the bitmap to
 * the callback and passes null options when none are given.
 */
package unnamed;

/** Loads ad images as bitmaps or into views. */
public class ImageLoadManager extends ImageLoader {

    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(String uri, ImageOptions options, ImageLoadCallback callback) {
        uil().loadImage(uri, options == null ? null : options.getOptions(), callback);
    }
}
