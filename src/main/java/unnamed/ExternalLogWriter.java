/*
 * Writes log messages to text files on external storage from background threads, with one folder
 * per day. logJson and logIfOverThreshold first drop messages whose extracted tag is in
 * IGNORED_TAGS, then write only when DebugConfig.isEnabled(). Both pass through appendLog or
 * appendLogLine, which choose a category and call writeInBackground. That method builds a file
 * name from the category, the tag and the current time, prepares the day folder while deleting
 * older entries, and writes the text.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ExternalLogWriter {
    /**
     * Used by logIfOverThreshold: a value of 500 is logged and 499 is not.
     */
    public static final int THRESHOLD = 500;

    /**
     * Filled once by the static block below and compared with the result of extractTag.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();
    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // 单例模式
    // 静态内部类
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, and class initialisation makes this
         * happen once even if threads call at the same time.
         */
        private static final ExternalLogWriter INSTANCE = new ExternalLogWriter();

        private SingletonHolder() {
        }

        public static ExternalLogWriter getInstance() {
            return INSTANCE;
        }
    }

    public static ExternalLogWriter getSharedInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Private, so only SingletonHolder can create the instance.
     */
    private ExternalLogWriter() {
    }


    /**
     * 打印JSON
     *
     * @param title 描述标题
     * @param json  日志内容
     */
    public void logJson( String tag,String title, JSONObject json) {
        // The tag must not be null, because extractTag calls indexOf on it. A tag without the
        // markers gives null and is not filtered.
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        // The JSON is turned into text only when debugging is enabled.
        if (DebugConfig.isEnabled()) {
            appendLogLine(tag,String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), tag, title,json.toString()));
        }
    }

    /**
     * 从JSON读取数值, 达到阈值时记录日志
     *
     * @param title 描述标题
     * @param json  读取数值的来源
     */
    public void logIfOverThreshold( String tag,String title,  JSONObject json) {
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        // optInt returns 0 when the key is missing or can't be read as a number, so such input
        // stays below THRESHOLD.
        int value = json.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (value >= THRESHOLD) {
            if (DebugConfig.isEnabled()) {
                appendLog(tag,String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), tag, title, value));
            }
        }
    }

    /**
     * 追加日志
     * @param tag 标签
     * @param message 日志内容
     */
    public void appendLog(String tag, String message) {
        // Differs from appendLogLine only in the category string, which becomes the file-name
        // prefix.
        writeInBackground(StringDecoder.decode(new byte[]{},
                new byte[]{}),tag,message);
    }


    /**
     * 追加日志
     * @param tag 标签
     * @param message 日志内容
     */
    public void appendLogLine(String tag,String message) {
        writeInBackground(StringDecoder.decode(new byte[]{},
                new byte[]{}),tag,message);
    }


    private void writeInBackground(String category,String tag,String message) {
        // Returns at once and writes on a new thread pool, so writes from calls in a row have no
        // guaranteed order.
        Executors.newCachedThreadPool().execute((Runnable) () -> {
            String fileName = composeFileName(category,tag);
            String currentDate = DateFormatter.formatWithStyle(new Date(Clock.getInstance().getCurrentTime()),DateStyle.YYYY_MM_DD);
            String directory = prepareDirectory(currentDate);
            // A null directory means the root could not be listed, and the message is dropped.
            if (directory != null) {
                String folder = String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), fileName, DateFormatter.formatWithStyle(new Date(System.currentTimeMillis()),DateStyle.HH_MM_SS_MERGE));
                String path = String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), directory, replaceIllegalChars(folder));
                FileUtils3.writeText(path, message, false);
            }
        });
    }

    private String prepareDirectory(String date) {
        String rootPath = String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), Environment.getExternalStorageDirectory());
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        File[] allDays = root.listFiles();
        if (allDays == null) {
            return null;
        }

        // Sorts oldest first. It compares by sign instead of casting the long difference to int,
        // which could overflow.
        Arrays.sort(allDays, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }
        });
        int length = allDays.length;
        // With five entries, indexes 0 and 1 are deleted and the three newest are kept. Today's
        // folder is created afterwards, so up to four can exist.
        if (length > 3) {
            for (int i = 0; i < length - 3; i++) {
                //删除某一天的整个文件夹
                FileUtils3.deleteFile(allDays[i].getAbsolutePath());
            }
        }
        File day = new File(rootPath + StringDecoder.decode(new byte[]{},
                new byte[]{}) + date);
        // Every branch returns the same path, so the write is still tried if mkdirs fails.
        if (!day.exists()) {
            if (day.mkdirs()) {
                return day.getAbsolutePath();
            } else {
                return day.getAbsolutePath();
            }
        }
        return day.getAbsolutePath();

    }

    private String composeFileName(String category,String tag) {
        // Uses the text between the markers, starting 5 characters after the first one, or else
        // the whole tag. If end comes before start+5, substring throws
        // StringIndexOutOfBoundsException.
        int start = tag.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String processed = tag;
        if (start != -1) {
            int end = tag.indexOf(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (end != -1) {
                processed = tag.substring(start + 5, end);
            }
        }
        return category + StringDecoder.decode(new byte[]{},
                new byte[]{}) + processed;
    }

    /**
     * Like composeFileName but with an offset of 6. It returns null when either marker is missing.
     */
    private String extractTag(String message) {
        int start = message.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (start != -1) {
            int end = message.indexOf(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (end != -1) {
                return message.substring(start + 6, end);
            }
        }
        return null;
    }

    private String replaceIllegalChars(String name) {
        // replaceAll treats the first decoded string as a regular expression.
        return name.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

}
