package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A rendered native ad view: its layout and its parts (title, description, icon, image, call to action,
 * close, tag, countdown). A view gives the parts its layout has; the others are absent (null).
 */
public interface AdView2 extends BaseAdContainer {

    @Override
    Context getContext();

    /** The layout the view inflates. */
    default int getLayoutId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    default <T extends ViewGroup> T getContainer() {
        return (T) getRootView();
    }

    default <T extends ViewGroup> T getRootView() {
        return null;
    }

    /** The view holding the ad's media (banner image or video). */
    default ViewGroup getBannerContainer() {
        return null;
    }

    default View getAdView() {
        return getContainer();
    }

    default View getContentView() {
        return getContainer();
    }

    default TextView getTitleView() {
        return null;
    }

    default TextView getDescView() {
        return null;
    }

    default TextView getSubtitleView() {
        return getSubtitleView5();
    }

    default TextView getSubtitleView5() {
        return null;
    }

    default TextView getAdSubtitleView() {
        return getSubtitleView();
    }

    default TextView getCtaView() {
        return null;
    }

    default TextView getCountdownView() {
        return null;
    }

    /** The text view of the countdown / page indicator. */
    default TextView findTextView() {
        return getCountdownView();
    }

    default ImageView getIconView() {
        return null;
    }

    default ImageView getLogoView() {
        return null;
    }

    default ImageView getAdTagView() {
        return null;
    }

    default ImageView getMainImageView() {
        return null;
    }

    default View getCloseView() {
        return getCloseButton();
    }

    default ImageView getTagView() {
        return getAdTagView();
    }

    default View getCloseButton() {
        return null;
    }

    default View getClickView() {
        return getContainer();
    }

    /** The image style of the banner (0: the default). */
    default int getImageStyle() {
        return 0;
    }

    default int getAdStyle() {
        return 0;
    }

    void setNativeDate(NativeAdRenderer2<?> data);

    default void setEnabled(boolean enabled) {
        View view = getContainer();
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    default void setVisible(boolean visible) {
        View view = getContainer();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    default void setVideoMuted(boolean mute) {
    }

    default void setBannerShown(boolean shown) {
    }

    default void setClickable(boolean clickable) {
        View clickView = getClickView();
        if (clickView != null) {
            clickView.setClickable(clickable);
        }
    }

    default void setShowClose(boolean showClose) {
        View close = getCloseButton() != null ? getCloseButton() : getCloseView();
        if (close != null) {
            close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        }
    }
}
