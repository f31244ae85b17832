/*
 * Builder wraps UIL's configuration builder: each setter forwards to it and returns this for
 * chaining. build turns the result into an ImageLoaderConfig, which ImageLoader.init hands to the
 * library.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The ad image loader's configuration, over Universal-Image-Loader's ImageLoaderConfiguration. */
public class ImageLoaderConfig {

    private final ImageLoaderConfiguration configuration;

    /**
     * Package-private, so code outside the package can get an instance only through Builder.
     */
    ImageLoaderConfig(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public ImageLoaderConfiguration getConfiguration() {
        return configuration;
    }

    public static class Builder {
        private final ImageLoaderConfiguration.Builder builder;

        public Builder(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public Builder setDiskCache(DiskCache diskCache) {
            builder.diskCache(diskCache);
            return this;
        }

        public Builder setImageDownloader(BaseImageDownloader downloader) {
            builder.imageDownloader(downloader);
            return this;
        }

        /**
         * UIL fills anything left unset, such as the memory cache, with its own defaults when it
         * builds.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(builder.build());
        }
    }
}
