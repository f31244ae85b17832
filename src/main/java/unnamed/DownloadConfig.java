package unnamed;

import android.app.Activity;

/** How a download ends: the handler run on the top activity once the file is in place (e.g. install it). */
public class DownloadConfig {
    private final CompletionHandler completionHandler;

    public DownloadConfig(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    public CompletionHandler getCompletionHandler() {
        return completionHandler;
    }

    /** Run when a download completed. */
    public interface CompletionHandler {
        void handle(Activity activity);
    }
}
