/*
 * Reads data stored inside the app's own installed APK. getApkPath takes the APK location from the
 * context's ApplicationInfo.sourceDir, and the public methods pass that file to ApkParser, which
 * returns either a ChannelInfo or a key-value map. getChannel and getChannelName are built on
 * getApkFile, and getMetaData on getApkInfo, so every call re-reads the APK and this class keeps
 * no cache. When no path can be resolved, the result is null, except in getChannel, which returns
 * the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkHelper {

    private ApkHelper() {
    }

    /**
     * Returns null without calling ApkParser when no usable path exists; otherwise it returns
     * whatever parseChannelInfo yields for the base APK file.
     */
    @Nullable
    public static ChannelInfo getApkFile(@NonNull Context context) {
        // startTime is used by the elapsed-time check that runs before each return; every method
        // here follows the same pattern.
        long startTime = System.currentTimeMillis();
        final String apkPath = getApkPath(context);
        // TextUtils.isEmpty covers both the null that getApkPath returns on failure and an empty
        // sourceDir.
        if (TextUtils.isEmpty(apkPath)) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155362089L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ChannelInfo channelInfo = ApkParser.parseChannelInfo(new File(apkPath));
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155362089L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelInfo;
    }

    /**
     * Any Throwable raised while reading the context is swallowed and yields null, as does a null
     * ApplicationInfo. The finally block runs on both the early return and the fall-through, so
     * the timing check happens on every path.
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                return applicationInfo.sourceDir;
            }
        } catch (Throwable ignored) {
        } finally {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155362089L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Resolves the path the same way as getApkFile but parses the APK into a key-value map, which
     * getMetaData then reads.
     */
    @Nullable
    public static Map<String, String> getApkInfo(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155362089L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Map<String, String> info = ApkParser.parseApkInfo(new File(apkPath));
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155362089L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 读取不到APK信息时返回 defaultKey
     */
    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String defaultKey) {
        long startTime = System.currentTimeMillis();
        ChannelInfo apkFile = getApkFile(context);
        if (apkFile == null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155362089L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultKey;
        }
        // The default applies only when no ChannelInfo was parsed; if parsing succeeds but the
        // channel itself is null, null is returned rather than defaultKey.
        String channel = apkFile.getChannel();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155362089L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Nullable
    public static String getChannelName(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Passing null as the default means a missing APK and a missing channel both give null.
        // For example, an empty sourceDir makes getApkFile return null, so getChannel returns the
        // null default.
        String channel = getChannel(context, null);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155362089L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * 从APK中读取的信息里获取key对应的值
     *
     * @param context 上下文
     * @param key     信息的key
     * @return 对应key的value
     */
    @Nullable
    public static String getMetaData(@NonNull Context context, @NonNull String key) {
        long startTime = System.currentTimeMillis();
        // The whole APK is parsed again on every call; getApkInfo gives the full map when several
        // keys are needed.
        final Map<String, String> apkInfo = getApkInfo(context);
        if (apkInfo == null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155362089L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A key absent from the map also yields null, which looks the same as an unreadable APK.
        String value = apkInfo.get(key);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155362089L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

}
