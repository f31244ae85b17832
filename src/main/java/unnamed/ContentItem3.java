package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/** An item of the Baidu content feed: a content item with the feed's extra values. */
public interface ContentItem3 extends ContentItem {

    default boolean isNeedDownloadApp() {
        return false;
    }

    default String getBrandName() {
        return null;
    }

    default int getPlayCounts() {
        return 0;
    }

    default long getScore() {
        return 0;
    }

    default String getThumbUrl() {
        return null;
    }

    default String getImage() {
        return null;
    }

    default String getHotWord() {
        return null;
    }



    @Override
    default String getSource() {
        return null;
    }
}
