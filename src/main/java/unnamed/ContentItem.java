/*
 * Describes a content feed item to the feed's views, with every value defaulting to empty: null
 * for text, lists, types and sources, zero for numbers and false for flags. Implementations
 * override only the values their source supplies, so callers must treat null and zero as absent.
 * The two view hooks do nothing by default.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/** An item of a content feed (news / video / app ad): what the feed shows of it; values it lacks are empty. */
public interface ContentItem {

    /**
     * Null, not an empty list, when the item has no images.
     */
    default List<String> getImageUrls() {
        return null;
    }

    default List<String> getSmallImageUrls() {
        return null;
    }

    default String getTitle() {
        return null;
    }

    default String getDescription() {
        return null;
    }

    default String getCoverUrl() {
        return null;
    }

    /**
     * Zero stands for an unknown count as well as for none.
     */
    default int getCommentCount() {
        return 0;
    }

    default int getLikeCount() {
        return 0;
    }

    default long getViewCount() {
        return 0;
    }

    /**
     * Null when the item doesn't report its content type.
     */
    default ContentType getType() {
        return null;
    }

    default boolean isVideo() {
        return false;
    }

    default String getIconUrl() {
        return null;
    }

    default String getAuthor() {
        return null;
    }

    default String getUpdateTime() {
        return null;
    }

    default int getVideoDuration() {
        return 0;
    }

    /**
     * The app values stay null unless an implementation overrides them.
     */
    default String getAppName() {
        return null;
    }

    default String getAppPackageName() {
        return null;
    }

    default String getAppPrivacyUrl() {
        return null;
    }

    default String getAppPermissionUrl() {
        return null;
    }

    default String getAppPublisher() {
        return null;
    }

    default String getAppVersion() {
        return null;
    }

    default InfoType getInfoType() {
        return null;
    }

    default String getLabel() {
        return null;
    }

    default int getItemType() {
        return 0;
    }

    default List<String> getTags() {
        return null;
    }

    default boolean isVip() {
        return false;
    }

    /**
     * Zero when no publish time is known.
     */
    default long getPublishTime() {
        return 0;
    }

    default List<String> getImages() {
        return null;
    }

    default String getSummary() {
        return null;
    }

    /**
     * Typed as Object so that sub-interfaces such as ContentItem3 can narrow it to String.
     */
    default Object getSource() {
        return null;
    }

    default String getSubtitle() {
        return null;
    }

    /** The item was shown in the given view. */
    default void onImpression(View view) {
    }

    /** The item was clicked in the given view. */
    default void onClick(View view) {
    }

}
