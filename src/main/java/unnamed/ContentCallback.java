package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content entry that can be switched on or off and opened. Callers start it with launch(); an entry
 * opens the content of a launch config or of a feed request (the built-in entries open nothing).
 */
public interface ContentCallback {
    boolean isEnabled();

    default void openContent(Activity activity, ContentConfig2 launchConfig, ContentConfig config) {
    }

    default void openContent(Activity activity, FeedRequest feedRequest, ContentConfig config) {
    }

    default void launch(Activity activity, ContentConfig2 launchConfig, ContentConfig config) {
        openContent(activity, launchConfig, config);
    }
}
