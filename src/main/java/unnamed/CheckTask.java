package unnamed;

import java.io.File;

/** A check of a downloaded file: verify it, and tell whether the download should be retried. */
public abstract class CheckTask {
    protected File file;

    public abstract void verify() throws Exception;

    public abstract boolean needsRetry() throws Exception;
}
