package unnamed;

import java.io.File;

/**
 * Where a file cache keeps a key's files: its directory and file (FileDiskCache names them one way,
 * CacheFileNamer another; each name reaches the other).
 */
public abstract class CacheFileBase {

    public File directoryFor(CacheKey key) {
        File file = getFile(key);
        return file != null ? file.getParentFile() : null;
    }

    public File fileFor(CacheKey key) {
        return getFile(key);
    }

    public File getFile(CacheKey key) {
        return getBlobFile(key);
    }

    public File getBlobFile(CacheKey key) {
        File dir = directoryFor(key);
        return dir != null ? new File(dir, key.getName()) : null;
    }
}
