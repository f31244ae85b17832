package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content feature that shows its content in an activity. */
public interface ContentAdapter {
    void showContent(Activity activity, CacheConfig callback, ContentConfig config);
}
