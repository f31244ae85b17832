/*
 * Receives app download and install callbacks from the ad SDK's download listener. Only
 * onInstalled does real work: it joins the file and app names and hands them to AppLog.logError.
 * Every method times its own body with two System.currentTimeMillis() reads and prints the elapsed
 * milliseconds only when they exceed a fixed max. No state is shared between callbacks, and they
 * need no particular call order.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AdDownloadListener implements TTAppDownloadListener {
    @Override
    public void onIdle() {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        // The print below runs only when the gap between the two clock reads is greater than this
        // constant, and every callback repeats the same check.
        long max = 1715155359602L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long time = System.currentTimeMillis();
        // The names are joined with string concatenation around a decoded separator, so a null
        // fileName or appName shows up as the text null rather than throwing.
        String message = fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;
        // The joined names are logged at error level under a decoded tag, even though this
        // callback reports a completed install.
        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359602L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // totalBytes, currBytes and the names are ignored here and in the failed, finished and
        // paused callbacks; only the timing check runs.
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359602L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359602L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359602L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359602L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
