/*
 * Block rule that rejects a position config item when its ad platform's flag has been stored as
 * false in a key-value store opened through MmkvProvider2. isBlocked reads the platform, asks
 * isPlatformBlocked, and writes a group of warnings when the item is rejected. Both methods time
 * their bodies and print only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdPlatformFilter implements unnamed.AdBlockRule {

    /**
     * Tag shared by the warning lines written in isBlocked.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public boolean isBlocked(PositionConfigBean.PositionConfigItem config) {
        long startTime = System.currentTimeMillis();
        String platform = config.getAdPlatform();
        boolean blocked = isPlatformBlocked(platform);
        // Only rejected items log; the middle warning names the platform and config.getAdId(), and
        // two lines sit on each side of it.
        if (blocked) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId());
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360022L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

    // A platform counts as blocked when its stored flag (default true) is false.
    private boolean isPlatformBlocked(String platform) {
        long startTime = System.currentTimeMillis();
        // A null or empty platform is never blocked and returns before any store is opened.
        if (TextUtils.isEmpty(platform)) {
            long elapsed = System.currentTimeMillis() - startTime;
            long threshold = 1715155360022L;
            boolean tooSlow = elapsed > threshold;
            if (tooSlow) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The key is upper-cased, so "abc" and "ABC" share one flag; a missing key reads as true,
        // so a platform passes until false is stored for it.
        boolean isOpen = MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(platform.toUpperCase(), true);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360022L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !isOpen;
    }

}
