package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Display options handed to the image loaders: holds Universal-Image-Loader's options. */
public class ImageOptions {

    protected final DisplayImageOptions options;

    public ImageOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }
}
