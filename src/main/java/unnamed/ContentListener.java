package unnamed;

import java.util.List;

/** Hears a content feed load: the items of a channel, or the error. */
public interface ContentListener {

    void onLoadedContent(String channelPath, List<ContentItem3> items);

    void onLoadedContentError(String message);
}
