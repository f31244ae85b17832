package unnamed;

import java.io.File;

/** Hears a file download: progress, the downloaded file, or the failure; and redraws its notice. */
public interface DownloadListener {
    void onDownloadProgress(long current, long total);

    void onSuccess(File targetFile);

    void onError(Throwable t);

    void refreshNotification();
}
