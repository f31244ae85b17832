package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/** The ad images' disk cache: an unlimited cache in cacheDir, with an optional reserve dir. */
public class DiskCache extends UnlimitedDiskCache {

    public DiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
