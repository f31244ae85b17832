/*
 * Fetches a resolved URL over HTTP and reads the body in 8 KB chunks, stopping after about 3 MB or
 * on cancel, without keeping the bytes. schedule submits the task to an executor, cancel sets a
 * flag only while it is scheduled, and run skips the download if already cancelled, then clears
 * both flags. Source URLs whose request throws go into a static list shared by all instances, and
 * later downloads of them return at once.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader implements Runnable{
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + FileDownloader.class.getSimpleName();

    /**
     * A URL added here is skipped by every instance for the life of the class.
     */
    private static final List<String> failedUrls = new ArrayList<>();

    public String sourceUrl;
    public int index;
    public CacheFileStore resolver;

    private OkHttpClient client;
    private boolean cancelled;
    private boolean scheduled;

    private void download() {
        if (failedUrls.contains(sourceUrl)){
            String skipMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceUrl;
            return;
        }
        String startMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        // The request uses the resolved address, but the failure list is keyed on sourceUrl.
        String url = resolver.resolveUrl(sourceUrl);
        Request request = new Request.Builder().url(url).build();
        Call call = getClient().newCall(request);

        // Closing the response also closes the body stream, including after the break.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (body != null) {
                InputStream inputStream = body.byteStream();
                byte[] buffer = new byte[8192];
                int bytesRead;
                // Starting at -1 means full 8192-byte reads first reach the 3,145,728 limit on
                // chunk 385: 385 * 8192 - 1 = 3,153,919.
                int downloaded = -1;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    downloaded += bytesRead;
                    // Cancel is seen only between reads.
                    if (cancelled || downloaded >= 3 * 1024 * 1024) { //3mb
                        String msg;
                        if (cancelled) {
                            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloaded + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloaded + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            String urlMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceUrl;
            failedUrls.add(sourceUrl);
        } finally {
            String finishMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        }
    }

    /**
     * Built on first download and reused by later runs of this instance.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return client;
    }

    public void schedule(ExecutorService executorService) {
        // Repeat calls before run finishes are ignored.
        if (scheduled) return;
        scheduled = true;

        executorService.submit(this);
    }

    public void cancel() {
        // Cancelling an unscheduled task does nothing.
        if (!scheduled) return;
        cancelled = true;
    }

    @Override
    public void run() {
        if (!cancelled) {
            download();
        }

        // Clearing both flags lets the instance be scheduled again.
        scheduled = false;
        cancelled = false;
    }
}
