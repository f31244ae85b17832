/*
 * Writes debug-only log lines to a text file in Downloads. log checks the debug switch and passes
 * the line to writeLog, which queues the write on one background thread so the caller does not
 * wait. On Android Q and later the file is reached through a MediaStore download Uri, read back
 * and rewritten with the new line at the end. Older versions append to a plain file under external
 * storage.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileWriter2 {

    /**
     * This is the size cap. On the older path a larger file is deleted before writing; on Q and
     * later the old text is not copied back once available() reaches the cap.
     */
    public static final long MAX_LOG_SIZE = 512 * 1024 * 1024; // 512MB

    /**
     * Created on the first write. Its single thread runs the queued writes one at a time, in the
     * order they were submitted, so lines do not interleave.
     */
    private static ExecutorService writeExecutor;

    /**
     * The name includes the time of class initialization, so each process run writes to a new file
     * and every line of that run goes to the same file.
     */
    private static final String LOG_FILE_NAME = StringDecoder.decode(new byte[]{},new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String LOG_DIRECTORY = Environment.DIRECTORY_DOWNLOADS
            + File.separator + AppConstants2.defaultCursor + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    private static final int BUFFER_SIZE = 512 * 1024; // 512KB

    private static void writeLog(final String tag, final String method, final String content) {
        if (writeExecutor == null) {
            writeExecutor = Executors.newSingleThreadExecutor();
        }
        writeExecutor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String logFileName =LOG_FILE_NAME;
                Uri finalUri = MediaStoreUris.insertDownload(logFileName,logFileName,LOG_DIRECTORY, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (finalUri != null) {
                    ContentResolver contentResolver = AppActionUtils.getApplication().getContentResolver();
                    InputStreamReader isr = null;
                    try {
                        InputStream inputStream = contentResolver.openInputStream(finalUri);
                        // When the existing text is not opened here, isr stays null and only the
                        // new line is written below.
                        if (inputStream != null && inputStream.available() < MAX_LOG_SIZE) {
                            isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OutputStreamWriter writer = null;
                    try {
                        writer = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(finalUri)), StandardCharsets.UTF_8);
                    } catch (Exception e) {

                    }
                    if (writer != null) {
                        String logLine = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), currentTimestamp(), tag, method, content);
                        try {

                            char[] buffer = new char[BUFFER_SIZE];
                            int bytesRead;
                            // copy the existing content before appending the new line
                            if (isr != null) {
                                while ((bytesRead = isr.read(buffer)) != -1) {
                                    writer.write(buffer, 0, bytesRead);
                                }
                            }
                            writer.write(logLine);
                        } catch (IOException e) {

                        } finally {
                            // Errors during the copy or the write are swallowed. Closing the
                            // writer flushes the buffered output, and then the reader is closed.
                            try {
                                writer.close();
                            } catch (IOException ignored) {
                            }
                            if (isr != null) {
                                try {
                                    isr.close();
                                } catch (IOException ignored) {
                                }
                            }

                        }
                    }
                }
            } else {
                File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                        + File.separator + AppConstants2.defaultCursor + File.separator + LOG_FILE_NAME);
                // fileSize returns -1 for a missing or non-regular file, so only an existing file
                // over the cap is deleted, and the write below starts a new one.
                if (logFile.exists() && fileSize(logFile) > MAX_LOG_SIZE) {
                    FileUtils.delete(logFile);
                }

                FileIOUtils.writeFileFromString(logFile, String.format(StringDecoder.decode(new byte[]{},new byte[]{}),
                        currentTimestamp(), tag, method, content), true);
            }
        });

    }

    private static String currentTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        long time;
        // A value with fewer than 13 digits is taken as seconds and scaled to milliseconds; for
        // example, 1700000000 becomes 1700000000000. A 13-digit millisecond value is used as it
        // is.
        if (String.valueOf(currentTimeMillis).length() < 13) {
            //判断是否以秒为单位
            time = currentTimeMillis * 1000;
        } else {
            time = currentTimeMillis;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
        return simpleDateFormat.format(new Date(time));
    }

    private static long fileSize(File log) {
        if (!FileUtils.isFile(log)) {
            return -1;
        }
        return log.length();
    }


    public static void log(String tag, String content) {

        if (!DebugConfig.isDebugEnabled()) {
            return;
        }
        // A fixed decoded tag goes into writeLog's tag slot, and the caller's tag fills the method
        // slot of the formatted line.
        writeLog(StringDecoder.decode(new byte[]{},new byte[]{}),tag,content);
    }
}
