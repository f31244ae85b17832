package unnamed;

import java.util.List;

/**
 * The page of a content feed as its module sees it (ContentBaiduInfoFragment; reached through
 * TextInfo.getLayout()): the feed's provider and channels are loaded, or loading failed (as the
 * LoadErrorListener / AdListener2 the loaders hand the error to).
 */
public interface TextLayout extends LoadErrorListener, AdListener2 {
    void onLoaded(ContentProvider loader, List<String> pathList);

    @Override
    void onLoadedError(String errorMessage);
}
