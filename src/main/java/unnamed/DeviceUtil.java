/*
 * Two static device helpers that do no real work: trackEvent records nothing, and getChannel
 * returns an empty string; each only times itself against a fixed threshold.
 */
package unnamed;

import android.content.Context;

/**
 * 设备工具类
 */
public class DeviceUtil {
    /**
     * 跟踪事件（空实现）
     * @param context 应用上下文
     * @param eventName 事件名称
     */
    public static void trackEvent(Context context, String eventName) {
        // do nothing
        long t = System.currentTimeMillis();

        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155360737L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取渠道信息（返回空字符串）
     * @param context 应用上下文
     * @return 空字符串
     */
    public static String getChannel(Context context) {
        long t = System.currentTimeMillis();

        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155360737L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Callers get an empty string rather than null whatever the context, since the context is
        // never read.
        return "";
    }
}
