/*
 * Wraps one Baidu feed item (IBasicCPUData) as a ContentItem3, passing most getters straight
 * through and adjusting a few results: the type string becomes an InfoType, the score becomes a
 * scaled long, the image gets a prefix, and ads with no brand get a fallback brand. onImpression
 * and onClick each send an EventReporter3 event carrying the ContentConfig stored by
 * setContentConfig, so that setter must run first or the event carries null. onClick also passes
 * the config to AppLifecycleTracker and reports the click to Sensors Analytics. Every method times
 * its own body and prints only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

/**
 * Holds only the wrapped SDK item and an optional config, so each instance stands for exactly one
 * SDK item.
 */
public final class BaiduContentInfo implements ContentItem3 {

    /**
     * Set once in the constructor and never replaced; every data getter except getType reads from
     * it.
     */
    private final IBasicCPUData basicCpuData;
    /**
     * Null until setContentConfig is called; the impression event, click event and lifecycle
     * tracker all receive whatever value it holds at the moment they run.
     */
    private ContentConfig contentConfig;

    public BaiduContentInfo(@NonNull IBasicCPUData data) {
        this.basicCpuData = data;
    }

    @Override
    public void onImpression(View adView) {
        // Start of the timing wrapper repeated in every method: a timestamp before the body and an
        // elapsed value after it.
        long millis = System.currentTimeMillis();
        // Builds and sends one event with the current contentConfig; if setContentConfig has not
        // run yet, the config passed here is null.
        EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(contentConfig)
                .send();
        long elapsed = System.currentTimeMillis() - millis;
        // The print runs only when the elapsed milliseconds exceed this fixed threshold; the
        // method's result and side effects are the same either way.
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long millis = System.currentTimeMillis();
        List<String> imageUrls = basicCpuData.getImageUrls();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public InfoType getInfoType() {
        long millis = System.currentTimeMillis();
        // The raw type string is compared case-insensitively against four decoded constants in
        // turn, and the first match returns.
        String type = basicCpuData.getType();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            long elapsed = System.currentTimeMillis() - millis;
            if (elapsed > 1715155365223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Each branch repeats the timing check before its early return, so every exit path is
            // measured the same way.
            return InfoType.Ad;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            long elapsed = System.currentTimeMillis() - millis;
            if (elapsed > 1715155365223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.INFO;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            long elapsed = System.currentTimeMillis() - millis;
            if (elapsed > 1715155365223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.IMAGE;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            long elapsed = System.currentTimeMillis() - millis;
            if (elapsed > 1715155365223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.VIDEO;
        }
        // Reached when the type matches none of the four constants, including a null type, since
        // equalsIgnoreCase(null) returns false.
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return InfoType.UNKNOWN;
    }

    @Override
    public String getAppPackageName() {
        long millis = System.currentTimeMillis();
        String appPackageName = basicCpuData.getAppPackageName();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }

    @Override
    public String getAppPermissionUrl() {
        long millis = System.currentTimeMillis();
        String appPermissionUrl = basicCpuData.getAppPermissionUrl();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }


    @Override
    public String getAppPrivacyUrl() {
        long millis = System.currentTimeMillis();
        String appPrivacyUrl = basicCpuData.getAppPrivacyUrl();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }

    @Override
    public String getAppPublisher() {
        long millis = System.currentTimeMillis();
        String appPublisher = basicCpuData.getAppPublisher();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long millis = System.currentTimeMillis();
        String appVersion = basicCpuData.getAppVersion();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAuthor() {
        long millis = System.currentTimeMillis();
        String author = basicCpuData.getAuthor();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    @Override
    public int getCommentCount() {
        long millis = System.currentTimeMillis();
        // Passed through unchanged from the SDK's comment count, with no clamping of negative or
        // zero values.
        int commentCounts = basicCpuData.getCommentCounts();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCounts;
    }

    @Override
    public String getLabel() {
        long millis = System.currentTimeMillis();
        String label = basicCpuData.getLabel();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }


    @Override
    public String getTitle() {
        long millis = System.currentTimeMillis();
        String title = basicCpuData.getTitle();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ContentType getType() {
        long millis = System.currentTimeMillis();
        // Constant result that does not depend on the wrapped data at all.
        ContentType contentType = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentType;
    }


    @Override
    public String getUpdateTime() {
        long millis = System.currentTimeMillis();
        String updateTime = basicCpuData.getUpdateTime();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }

    @Override
    public int getVideoDuration() {
        long millis = System.currentTimeMillis();
        // The SDK duration is returned as is, with no unit conversion applied here.
        int duration = basicCpuData.getDuration();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }


    public IBasicCPUData getBasicCpuData() {
        long millis = System.currentTimeMillis();
        IBasicCPUData iBasicCPUData = basicCpuData;
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iBasicCPUData;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long millis = System.currentTimeMillis();
        boolean needDownloadApp = basicCpuData.isNeedDownloadApp();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needDownloadApp;
    }

    @Override
    public String getBrandName() {
        long millis = System.currentTimeMillis();
        String brandName = basicCpuData.getBrandName();
        // TextUtils.isEmpty treats both null and "" as empty. The && short-circuits, so
        // getInfoType, with its own string comparisons, runs only when the brand is empty; items
        // that are not ads keep their empty or null brand.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            // ads without a brand name get a fixed fallback value
            brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public int getPlayCounts() {
        long millis = System.currentTimeMillis();
        int playCounts = basicCpuData.getPlayCounts();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }

    @Override
    public long getScore() {
        long millis = System.currentTimeMillis();
        // Scales by one million and rounds to the nearest long: a score of 4.5 becomes 4500000,
        // and 0.0000004 rounds to 0. Math.round clamps values outside the long range to
        // Long.MIN_VALUE or Long.MAX_VALUE, and NaN gives 0.
        long round = Math.round(basicCpuData.getScore() * 1e6);
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return round;
    }


    /**
     * Must be called before onImpression or onClick if their events are to carry a config; a later
     * call replaces the earlier value, and passing null clears it.
     */
    public void setContentConfig(ContentConfig contentConfig) {
        long millis = System.currentTimeMillis();
        this.contentConfig = contentConfig;
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getSmallImageUrls() {
        long millis = System.currentTimeMillis();
        List<String> smallImageUrls = basicCpuData.getSmallImageUrls();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }

    @Override
    public String getThumbUrl() {
        long millis = System.currentTimeMillis();
        String thumbUrl = basicCpuData.getThumbUrl();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }

    @Override
    public String getImage() {
        long millis = System.currentTimeMillis();
        // Because of string concatenation, a null image from the SDK is appended as the text
        // "null" after the prefix, so this method never returns null.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + basicCpuData.getImage();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getHotWord() {
        long millis = System.currentTimeMillis();
        String hotWord = basicCpuData.getHotWord();
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hotWord;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View adView) {
        long millis = System.currentTimeMillis();
        // Sends the click event first, then hands the same config to AppLifecycleTracker, then
        // reports the view click, in that order.
        EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(contentConfig)
                .send();
        // Hands the current config, possibly null, to AppLifecycleTracker through a call on the
        // class itself rather than on an instance.
        AppLifecycleTracker.setContentConfig(this.contentConfig);
        // Reports the click on adView to the Sensors Analytics auto-track helper after the app's
        // own click event has been sent.
        SensorsDataAutoTrackHelper.trackViewOnClick(adView);
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed > 1715155365223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
