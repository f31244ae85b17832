package unnamed;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the episode videos are cached: one file per url (named by the url's MD5) in a cache folder, a
 * temporary file while it downloads; a cached url plays from its file.
 */
public class CacheFileStore {
    private static final String TEMP_SUFFIX = ".download";

    private final File directory;

    public CacheFileStore(File directory) {
        this.directory = directory;
    }

    private static String nameOf(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    public File getCompletedFile(String url) {
        return new File(directory, nameOf(url));
    }

    public File getTempFile(String url) {
        return new File(directory, nameOf(url) + TEMP_SUFFIX);
    }

    /** The path to play the url from: its cached file when complete, else the url itself. */
    public String getLocalPath(String url) {
        File completed = getCompletedFile(url);
        return completed.exists() ? completed.getAbsolutePath() : url;
    }

    /** The url to download the source from. */
    public String resolveUrl(String url) {
        return url;
    }
}
