/*
 * Wraps a ContentItem3 so it can be used as both ContentItem and ContentItem3, forwarding every
 * getter and both view callbacks to the single delegate. Each method times the delegated call and
 * prints the elapsed value with a suffix only when it exceeds a fixed threshold. The delegate's
 * result is returned unchanged. The one added behaviour is in onClick, which reports the click to
 * the analytics auto-track helper after forwarding it. No state is kept besides the delegate.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 内容项包装类
 */
public class ContentItemWrapper2 implements ContentItem, ContentItem3 {

    /**
     * Set once and never replaced. Every method dereferences it without a check, so a null
     * delegate makes each call throw NullPointerException.
     */
    private final ContentItem3 mDelegate;

    /**
     * Accepts any delegate, including null; a bad delegate only shows up on the first forwarded
     * call.
     */
    public ContentItemWrapper2(ContentItem3 delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public List<String> getTags() {
        // The start time is read just before the delegate call, so the elapsed value covers only
        // the delegate's work plus the clock reads.
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the exact list reference the delegate gave, with no copy, so changes through it
        // act on the same list the delegate returned; null passes through as null.
        List<String> resp = mDelegate.getTags();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getAppPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        // Passed through as-is; this wrapper substitutes no default when the delegate returns null
        // or an empty string.
        String resp = mDelegate.getAppPackageName();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getAppPermissionUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // The URL is neither validated nor rewritten here, so any format checks belong to the
        // delegate or to the caller.
        String resp = mDelegate.getAppPermissionUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getAppPrivacyUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same pass-through as the permission URL: no validation, and a null result reaches the
        // caller unchanged.
        String resp = mDelegate.getAppPrivacyUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getAppPublisher() {
        long currentTimeMillis = System.currentTimeMillis();
        // Publisher text comes straight from the delegate.
        String resp = mDelegate.getAppPublisher();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getAppVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        // The version string is forwarded unparsed, so any comparison between versions has to
        // happen in the caller.
        String resp = mDelegate.getAppVersion();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getAuthor() {
        long currentTimeMillis = System.currentTimeMillis();
        // Author is forwarded without trimming or a fallback value.
        String resp = mDelegate.getAuthor();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public int getCommentCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // A primitive int is returned without clamping, so a negative or very large count from the
        // delegate reaches the caller as it is.
        int resp = mDelegate.getCommentCount();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        // The label is forwarded unchanged; the wrapper adds no formatting of its own.
        String resp = mDelegate.getLabel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title comes straight from the delegate with no truncation or fallback.
        String resp = mDelegate.getTitle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The content type is returned as given; a null type is not replaced with a default here.
        ContentType resp = mDelegate.getType();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getUpdateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // The update time stays a String while getPublishTime returns a long, and the wrapper
        // converts neither.
        String resp = mDelegate.getUpdateTime();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public int getVideoDuration() {
        long currentTimeMillis = System.currentTimeMillis();
        // Duration units are whatever the delegate uses; the value is not scaled here.
        int resp = mDelegate.getVideoDuration();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public boolean isVip() {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is forwarded unchanged; any fallback when it is unknown is the delegate's
        // choice.
        boolean resp = mDelegate.isVip();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description is forwarded with no length limit applied.
        String resp = mDelegate.getDescription();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public int getLikeCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // Like getCommentCount, the int is returned without range checks.
        int resp = mDelegate.getLikeCount();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public long getPublishTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // The epoch-style long is forwarded without conversion to a date or string.
        long resp = mDelegate.getPublishTime();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public List<String> getImages() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the delegate's image list reference itself; null and empty lists both pass
        // through.
        List<String> resp = mDelegate.getImages();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getSummary() {
        long currentTimeMillis = System.currentTimeMillis();
        // The summary is forwarded unchanged, even when empty.
        String resp = mDelegate.getSummary();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getSource() {
        long currentTimeMillis = System.currentTimeMillis();
        // The source text comes straight from the delegate.
        String resp = mDelegate.getSource();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        // The subtitle is forwarded with no fallback to the title or the description.
        String resp = mDelegate.getSubtitle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    public InfoType getInfoType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The info type is returned as given, so a null is not mapped to any default.
        InfoType resp = mDelegate.getInfoType();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The delegate handles the click first. If it throws, the tracking call and the timing
        // print below are both skipped.
        mDelegate.onClick(v);

        // Reports the clicked view to the analytics helper, after the delegate has finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwarded only; unlike onClick, impressions are not reported to the analytics helper
        // here.
        mDelegate.onImpression(v);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359825L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
