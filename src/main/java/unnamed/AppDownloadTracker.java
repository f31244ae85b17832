/*
 * Receives the CSJ SDK's download callbacks for an advertised app and writes each state change to
 * AppLog at a level that matches it: debug for progress and pause, warn for failure, info for
 * finish and install.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/** Follows the download of a CSJ ad's app and logs its progress. */
public class AppDownloadTracker implements TTAppDownloadListener {

    private static final String TAG = "AppDownloadTracker";

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is written as bytes so far over total, e.g. "Game 512/2048"; fileName is not
        // logged here.
        AppLog.logDebug(TAG, appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        AppLog.logDebug(TAG, appName + " paused at " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        AppLog.logWarn(TAG, appName + " download failed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AppLog.logInfo(TAG, appName + " downloaded: " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        AppLog.logInfo(TAG, appName + " installed");
    }
}
