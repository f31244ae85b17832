package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content feature that loads its info for a content request. */
public interface ContentLoaderListener {
    void loadInfo(Context context, TextInfo request, ContentConfig config);
}
