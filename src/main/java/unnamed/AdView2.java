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
        return getLayoutRes();
    }

    // ---- the names some views give their parts; each hands on to the next name, the last one to none

    default int getLayoutRes() {
        return getLayoutResId();
    }

    default int getLayoutResId() {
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
        return getDescriptionView();
    }

    default TextView getDescriptionView() {
        return getDescView3();
    }

    default TextView getDescView3() {
        return getNewsInfoView();
    }

    default TextView getNewsInfoView() {
        return getDescView6();
    }

    default TextView getDescView6() {
        return getDescView2();
    }

    default TextView getDescView2() {
        return getInfoView();
    }

    default TextView getInfoView() {
        return null;
    }

    default TextView getSubtitleView() {
        return getSubtitleView5();
    }

    default TextView getSubtitleView5() {
        return getSubTitleView();
    }

    default TextView getSubTitleView() {
        return getSubtitleView3();
    }

    default TextView getSubtitleView3() {
        return getSubtitleView8();
    }

    default TextView getSubtitleView8() {
        return getSubTitle();
    }

    default TextView getSubTitle() {
        return null;
    }

    default TextView getAdSubtitleView() {
        return getSubtitleView();
    }

    default TextView getCtaView() {
        return getBottomButton();
    }

    default TextView getBottomButton() {
        return null;
    }

    default TextView getCountdownView() {
        return getCountdownTextView();
    }

    default TextView getCountdownTextView() {
        return getCountDownCloseView();
    }

    default TextView getCountDownCloseView() {
        return getCountdownText();
    }

    default TextView getCountdownText() {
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
        return getAdLogoView();
    }

    default ImageView getAdLogoView() {
        return getAdLogo();
    }

    default ImageView getAdLogo() {
        return getTagImageView();
    }

    default ImageView getTagImageView() {
        return null;
    }

    /** The network's ad-choices mark, where the layout has one. */
    default View getAdChoicesView() {
        return null;
    }

    default ImageView getMainImageView() {
        return getImageView();
    }

    default ImageView getImageView() {
        ImageView cover = getCoverView();
        if (cover != null) {
            return cover;
        }
        View media = getMediaView();
        return media instanceof ImageView ? (ImageView) media : null;
    }

    default View getMediaView() {
        return null;
    }

    default ImageView getCoverView() {
        return getCoverImageView();
    }

    default ImageView getCoverImageView() {
        return getBannerImageView();
    }

    default ImageView getBannerImageView() {
        return getMainImageView2();
    }

    default ImageView getMainImageView2() {
        return null;
    }

    /** A second image of the ad (some banner styles). */
    default ImageView getExtraImageView() {
        return null;
    }

    default View getExtraView() {
        return null;
    }

    /** Renders the bound ad into the view (with or without its background). */
    default void renderAd(boolean showBackground) {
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
        return getClickableView();
    }

    default View getClickableView() {
        View actionButton = getActionButton();
        return actionButton != null ? actionButton : getContainer();
    }

    /** The ad's action button, where the layout has one. */
    default View getActionButton() {
        return getActionView();
    }

    default View getActionView() {
        return null;
    }

    /** The ad view was shown (true) or hidden; its visibility changed. Views that animate override these. */
    default void onShow(boolean shown) {
    }

    default void onVisibilityChanged(boolean visible) {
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
