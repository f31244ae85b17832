/*
 * Finds and stores the app's distribution channel. getChannel keeps its result in the static
 * channel field, so only the first call looks it up: it asks ChannelFinder, and if that gives
 * nothing, it scans the installed APK's zip entry names once and takes the second part of the
 * matching name. A result that does not parse as an integer is replaced by a debug-only stored
 * value or the default. saveChannel writes an int into the default SharedPreferences under
 * prefKey.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 用来保存最终找到的渠道号码
    public static String channel;
    // 保存从apk渠道文件中找到的字符串
    private static String channelFromApk;
    /**
     * Used both when -1 is saved and as the last fallback in getChannel.
     */
    private static int defaultChannel = AppConstants2.defaultPageSize;

    public static void saveChannel(Context context, int channel) {
        // -1 stands for no channel and is stored as the default instead.
        if (channel == -1) {
            putChannel(context, defaultChannel);
        } else {
            putChannel(context, channel);
        }
    }

    public static String getChannel(Context context){
        if(!TextUtils.isEmpty(channel)){
            return channel;
        }
        channel = ChannelFinder.readChannel(context);

        // 查询不到则去apk解析
        if(TextUtils.isEmpty(channel)){
            // A null channelFromApk means the scan has not run; the scan always leaves it
            // non-null, so the split below is safe. A name split into two or more parts gives part
            // one, e.g. three parts gives the middle one; a name without the separator, or the
            // empty string, gives "".
            if(channelFromApk == null){
                scanApkForChannel(context);
            }
            String[] split = channelFromApk.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = split.length >= 2 ? split[1] : "";
        }
        // 去掉可能是非数字的字符串
        try {
            // The parsed number is discarded; this only checks the format, and an empty string
            // also throws here.
            Integer.parseInt(channel);
        }catch (Exception e){
            if(DebugConfig.isDebug()){
                // Only debug builds read this stored override; release builds go straight to the
                // default.
                channel = SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if(TextUtils.isEmpty(channel)){
                channel = String.valueOf(defaultChannel);
            }
        }
        return channel;
    }

    /**保存下载渠道*/
    private static void putChannel(Context context, int channel){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(prefKey, channel);
        // apply writes in the background without waiting for disk.
        edit.apply();
    }

    /**从apk中扫描渠道信息*/
    private static synchronized void scanApkForChannel(Context context) {
        ZipFile zipfile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            String fForChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Opens the installed APK as a zip to inspect its entry names.
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String name = ze.getName();

                // 优先级1
                if(name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Throwing ends the loop at once; the catch only logs it, so channelFromApk
                    // keeps any match found earlier in the entries.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // 优先级2
                if(name.startsWith(fForChannel)){
                    // A later matching entry overwrites an earlier one, so the last match in zip
                    // order wins.
                    channelFromApk = name;
                    continue;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭zip文件
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 防止zipFile没读取到channelFromApk
            if (channelFromApk == null) {
                channelFromApk = "";
            }
        }
    }

    /**
     * Falls back to defaultChannel when putChannel has never stored a value.
     */
    private static int getSavedChannel(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(prefKey, defaultChannel);
    }
}
