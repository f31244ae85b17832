/*
 * Writes crash details to text files in debug builds and hooks that writer into crash-reporter
 * setup. uploadReport passes device and app details to CrashHelper.initBugly with a callback; in
 * debug builds the callback joins the event name, error and message into one text. On API 29 and
 * above the text goes through saveViaMediaStore into a Downloads entry, and below that through
 * writeToFile into a file under the external storage root. Both file paths add a date header and
 * swallow every exception, so a failed write never reaches the crash callback. The single instance
 * comes from the nested Holder class.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

/**
 * 线程安全懒加载单例 + 崩溃日志上报
 */

public class DebugLogWriter {

    private static final int MAX_FILE_BYTES = 512 * 1024;

    /**
     * Lazy holder idiom: the JVM loads Holder, and so builds INSTANCE, only on the first
     * getInstance call, once and with thread-safe class initialization. Both getInstance methods
     * return that same object.
     */
    public static class Holder {
        private static final DebugLogWriter INSTANCE = new DebugLogWriter();

        private Holder() {}

        public static DebugLogWriter getInstance() { return INSTANCE; }
    }

    public static DebugLogWriter getInstance() {
        return Holder.getInstance();
    }

    /**
     * Static entry that the crash callback uses below API 29; writer must be non-null or this
     * throws before any file work starts.
     */
    public static void appendToFile(DebugLogWriter writer, String message) {
        writer.writeToFile(message);
    }

    /**
     * Builds a path under the external storage root with the current time in the file name, so
     * each call normally makes a new file, even though the stream opens in append mode.
     */
    private void writeToFile(String message) {

        FileOutputStream fos = null;
        try {
            String path = Environment.getExternalStorageDirectory()
                    + File.separator + AppConstants2.defaultCursor
                    + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});

            File file = new File(path);
            // Makes sure the file and its parent directories exist before FileOutputStream opens
            // it.
            FileUtils.createOrExistsFile(file);

            // 打开文件
            fos = new FileOutputStream(file, true);

            // replaceAll treats the decoded pattern as a regular expression and turns each match
            // into a newline before the entry is written; writeEntry only flushes, so the close
            // here releases the file.
            writeEntry(fos, message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            fos.flush();
            fos.close();

        } catch (Exception ignored) {
        }
    }

    /**
     * Needs API 29 because it writes through MediaStore under Downloads instead of a raw path.
     * When insertDownload returns null, nothing is written and no error is raised.
     */
    @RequiresApi(api = 29)
    private void saveViaMediaStore(String message) {

        String relPath = Environment.DIRECTORY_DOWNLOADS + File.separator +
                AppConstants2.defaultCursor  + File.separator +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            Uri uri = MediaStoreUris.insertDownload(fileName, fileName, relPath, StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (uri != null) {
                ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();
                ContentResolver contentResolver = resolver;
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                BufferedOutputStream bos  = new BufferedOutputStream(outputStream);

                OutputStreamWriter writer = new OutputStreamWriter(
                        bos, StandardCharsets.UTF_8);

                // Writes a header, the current date and a newline, then the message, as UTF-8;
                // IOExceptions are dropped.
                try {
                    writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    writer.write(new Date().toString());
                    writer.write("\n");
                    writer.write(message);
                    writer.flush();
                } catch (IOException e) {
                } finally {
                    try {
                        // Closing the writer also closes the buffered stream and the resolver
                        // stream it wraps.
                        writer.close();
                    } catch (IOException e1) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // (B) MediaStore 方式写 Downloads
    public static void saveToDownloads(DebugLogWriter writer, String message) {
        // Static entry the crash callback uses on API 29 and above.
        writer.saveViaMediaStore(message);
    }

    // 共用：往流里写一段日志（头+内容）
    private void writeEntry(OutputStream os, String message) throws IOException {
        // A null message writes nothing, not even the header.
        if (message == null) return;
        // Reads a system property whose key is decoded at runtime; when the property is unset the
        // separator falls back to "\n".
        String line = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String newline = (line == null) ? "\n" : line;
        final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The charset is looked up by name, so an unsupported name throws here as an IOException,
        // which writeToFile's catch absorbs.
        OutputStreamWriter osw = new OutputStreamWriter(os, CHARSET);
        osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(new Date().toString());
        osw.write(newline);
        osw.write(message);
        // Flushes but does not close osw, because closing it would close the caller's stream;
        // writeToFile closes that stream itself.
        osw.flush();
    }

    /**
     * Starts crash reporting with the given app id, channel and user id, plus the component
     * channel, device model and debug flag. Only the callback below writes anything to disk.
     */
    public void uploadReport(String appId, String channel, String userId) {
        CrashHelper.initBugly(AppActionUtils.getApplication(),
                appId,
                DeviceUtils.getComponentChannel(AppActionUtils.getApplication()),
                Build.MODEL,
                channel,
                userId,
                DebugConfig.isDebug(),
                new CrashHelper.CrashCallback() {
                    @Override
                    public Map<String, String> onCrashStart(int type, String eventName, String error, String msg) {
                        // Outside debug builds crashes are reported but no local file is written.
                        if (DebugConfig.isDebug()) {
                            String errorMsg = eventName + "\n"
                                    + error + "\n"
                                    + msg + "\n";

                            // API 29 is the first level where saveViaMediaStore may run, hence the
                            // split.
                            if (Build.VERSION.SDK_INT >= 29) {
                                saveToDownloads(DebugLogWriter.this, errorMsg);
                            }else{
                                appendToFile(DebugLogWriter.this, errorMsg);
                            }
                        }

                        // Returning null adds no extra key-value data to the crash report.
                        return null;
                    }
                });
    }
}
