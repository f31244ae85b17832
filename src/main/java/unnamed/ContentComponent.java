package unnamed;

import com.talratra.guang.content.base.ContentType;

/** A content source of one type that lives as long as its host (see ContentProvider). */
public interface ContentComponent {
    ContentType getType();

    void onDestroy();
}
