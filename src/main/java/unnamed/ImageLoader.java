/*
 * Every call goes to Universal-Image-Loader's global instance, so this wrapper and
 * ImageLoadManager share one loader and one configuration. init must run before displayImage. Null
 * options are passed on as null, so the library's default options apply.
 */
package unnamed;

import android.widget.ImageView;

/** The ad image loader: hands on to Universal-Image-Loader's singleton. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    protected static com.nostra13.universalimageloader.core.ImageLoader uil() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    public synchronized void init(ImageLoaderConfig config) {
        uil().init(config.getConfiguration());
    }

    public void displayImage(String uri, ImageView imageView, ImageOptions options) {
        uil().displayImage(uri, imageView, options == null ? null : options.getOptions());
    }
}
