package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/** Hears the ads inside a content feed: loaded, shown, clicked, closed, failed; and the feed's own load. */
public interface ContentAdCallback {

    String getAdId();

    void onAdLoaded(ContentAdType type);

    void onAdShown();

    void onAdClicked(ContentAdType type);

    void onAdClosed(ContentAdType type);

    void onAdFailed(ContentAdType type, String message);

    void onLoaded();

    void onLoadedError(String message);
}
