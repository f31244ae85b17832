package unnamed;

import com.talratra.guang.content.base.ContentType;

/** An item of the content pages: its kind, and its end. */
public interface ContentItem2 {

    ContentType getType();

    void onDestroy();
}
