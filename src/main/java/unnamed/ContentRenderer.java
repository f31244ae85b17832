package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content entry that shows its content itself (see ContentProvider2); callers start it with load(). */
public interface ContentRenderer {
    void loadContent(Activity activity, CacheConfig config, ContentConfig contentConfig);

    default void load(Activity activity, CacheConfig config, ContentConfig contentConfig) {
        loadContent(activity, config, contentConfig);
    }
}
