package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

// Lightweight, generic file logger that writes to external or internal app files directory.
public class LogFileWriter {

    private static final long MAX_FILE_BYTES = 256L * 1024L * 1024L; // 256MB; a larger file is deleted before writing

    private static final String DEFAULT_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String fileName;

    /**
     * Create a logger for the given file name.
     *
     * @param fileName logical log file base name (no path). If blank, fallback to DEFAULT_FILE_NAME.
     */
    public LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = DEFAULT_FILE_NAME;
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Append a single line to the log file. Performs I/O on background thread.
     */
    public void appendLine(String line) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Application app = new Environment2().getApplication();
                if (app == null) {
                    return null;
                }
                File dir = FileUtils4.getExternalOrInternalFilesDir(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
                File logFile = new File(dir, fileName);
                long size = FileUtils4.getFileSize(logFile);
                if (logFile.exists() && size > MAX_FILE_BYTES) {
                    FileUtils4.deleteFileSafely(logFile.getPath());
                }
                FileIOUtils.writeFileFromString(logFile, line + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(Throwable t) {
                // ignore write failure
            }

            @Override
            public void onCancel() {
                // ignore
            }
        });
    }

    public static String getFileName(LogFileWriter logFileWriter) {
        String result = logFileWriter.fileName;
        return result;
    }
}
