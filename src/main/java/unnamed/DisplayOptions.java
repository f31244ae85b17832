/*
 * Wraps a Universal-Image-Loader DisplayImageOptions in ImageOptions. The nested Builder forwards
 * each setting to UIL's builder, and build() wraps the result.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The ad image display options (memory / disk caching), over Universal-Image-Loader's DisplayImageOptions. */
public class DisplayOptions extends ImageOptions {

    DisplayOptions(DisplayImageOptions options) {
        super(options);
    }

    public static class Builder {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public Builder setCacheInMemory(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        public Builder setCacheOnDisk(boolean cache) {
            // cacheOnDisc is UIL's switch for disk caching.
            builder.cacheOnDisc(cache);
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(builder.build());
        }
    }
}
