/*
 * Resolves a numeric channel id for the app and keeps it in static fields. getChannelId returns a
 * non-empty cached id at once. Otherwise it asks ApkHelper.getChannelName, and only when that is
 * empty does it scan the installed APK's zip entries for a name with a decoded prefix. It splits
 * that entry name by a decoded separator and keeps the second piece only if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    public static String channelId;
    /**
     * Null means the APK has not been scanned yet; an empty string means the scan ran and found
     * nothing, so it is not repeated.
     */
    private static String apkEntryName;
    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Scans the installed APK for an entry whose name starts with the decoded prefix
    private static synchronized void readApkEntryName(Context context) {
        long millis = System.currentTimeMillis();
        String str = context.getApplicationInfo().sourceDir;
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(str);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Each matching entry overwrites the previous one, so with several matches the
                    // last one enumerated wins.
                    if (name.startsWith(decode)) {
                        apkEntryName = name;
                    }
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            // This runs in finally, so a failed open or read still leaves a non-null value, which
            // keeps the split in getChannelId from failing.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
            long currentTimeMillis = System.currentTimeMillis() - millis;
            if (currentTimeMillis > 1715155360099L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannelId(Context context) {
        long millis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channelId)) {
            String str = channelId;
            long currentTimeMillis = System.currentTimeMillis() - millis;
            if (currentTimeMillis > 1715155360099L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        channelId = ApkHelper.getChannelName(context);
        if (TextUtils.isEmpty(channelId)) {
            if (apkEntryName == null) {
                readApkEntryName(context);
            }
            String[] split = apkEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelId = "";
            // An entry name whose pieces are a, b and c yields b; a name with no separator gives
            // one piece and leaves the id empty.
            if (split.length >= 2) {
                channelId = split[1];
            }
            try {
                // Non-digit text, the empty string and numbers beyond int range all throw here and
                // clear the id, so the next call asks ApkHelper again.
                Integer.parseInt(channelId);
            } catch (Exception unused) {
                channelId = "";
            }
        }
        String str2 = channelId;
        long currentTimeMillis2 = System.currentTimeMillis() - millis;
        if (currentTimeMillis2 > 1715155360099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }
}
