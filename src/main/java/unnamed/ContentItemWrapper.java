/*
 * Adapts a BaiduContentInfo into both ContentItem and the adapter library's MultiItemEntity, so
 * one object supplies a card's data and also picks its layout. Nearly every getter forwards to the
 * wrapped object, some drawing on a differently named source field. getItemType reads the raw
 * IBasicCPUData to choose among three layout codes. Clicks and impressions go straight to the
 * wrapped object, and clicks are also reported to Sensors auto-tracking.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class ContentItemWrapper implements MultiItemEntity, ContentItem {

    /**
     * These are the layout codes returned by getItemType. 0 is also the fallback when no rule
     * matches, so the multi-image layout also receives items with zero or two images.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_MULTI_IMAGE = 0;
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Set once in the constructor and never replaced. Every method reads from it, and getSource
     * returns this same instance rather than a copy.
     */
    private final BaiduContentInfo delegate;

    public ContentItemWrapper(BaiduContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getImageUrls() {
        return delegate.getImageUrls();
    }

    @Override
    public List<String> getSmallImageUrls() {
        return delegate.getSmallImageUrls();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public String getDescription() {
        return delegate.getThumbUrl();
    }

    @Override
    public String getCoverUrl() {
        return delegate.getImage();
    }

    @Override
    public int getCommentCount() {
        return delegate.getCommentCount();
    }

    @Override
    public int getLikeCount() {
        return delegate.getPlayCounts();
    }

    @Override
    public long getViewCount() {
        return delegate.getScore();
    }

    @Override
    public ContentType getType() {
        return delegate.getType();
    }

    @Override
    public boolean isVideo() {
        // Decided from the delegate's InfoType, independently of the type string that getItemType
        // checks, so the two results are not derived from each other.
        return delegate.getInfoType() == InfoType.VIDEO;
    }

    @Override
    public String getIconUrl() {
        return delegate.getHotWord();
    }

    @Override
    public String getAuthor() {
        return delegate.getAuthor();
    }

    @Override
    public String getUpdateTime() {
        return delegate.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return delegate.getVideoDuration();
    }

    @Override
    public String getAppName() {
        return delegate.getBrandName();
    }

    @Override
    public String getAppPackageName() {
        return delegate.getAppPackageName();
    }

    @Override
    public String getAppPrivacyUrl() {
        return delegate.getAppPrivacyUrl();
    }

    @Override
    public String getAppPermissionUrl() {
        return delegate.getAppPermissionUrl();
    }

    @Override
    public String getAppPublisher() {
        return delegate.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return delegate.getAppVersion();
    }

    @Override
    public InfoType getInfoType() {
        return delegate.getInfoType();
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }

    @Override
    public int getItemType() {
        // Works on the raw SDK record rather than on this wrapper's list getters. Null image lists
        // are guarded below, and the type test runs before any image count is looked at.
        IBasicCPUData iBasicCPUData = delegate.getBasicCpuData();
        String type = iBasicCPUData.getType();
        List<String> imageUrls = iBasicCPUData.getImageUrls();
        List<String> smallImageUrls = iBasicCPUData.getSmallImageUrls();
        // A type match wins over image counts. Otherwise the three-or-more check runs before the
        // exactly-one check. With 1 small image and 3 full images that gives 0. With 1 small image
        // and a null full list it gives 2. With 2 and 2, or with both lists null, neither count
        // rule matches and the final branch gives 0.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty(iBasicCPUData.getVUrl()))) {
            return TYPE_VIDEO;
        } else if ((smallImageUrls != null && smallImageUrls.size() >= 3)
                || (imageUrls != null && imageUrls.size() >= 3)) {
            return TYPE_MULTI_IMAGE;
        } else if ((smallImageUrls != null && smallImageUrls.size() == 1)
                || (imageUrls != null && imageUrls.size() == 1)) {
            return TYPE_SINGLE_IMAGE;
        } else {
            return TYPE_MULTI_IMAGE;
        }
    }

    public BaiduContentInfo getSource() {
        return delegate;
    }

    /**
     * The wrapped object handles the click before tracking runs, so if it throws, the click is not
     * recorded.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        delegate.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View currentView) {
        // Impressions are only forwarded; unlike clicks, they are not passed to Sensors tracking
        // here.
        delegate.onImpression(currentView);
    }
}
