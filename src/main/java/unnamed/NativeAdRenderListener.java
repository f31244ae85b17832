package unnamed;

/** Draws a native ad's media (image / video) into the banner container, at an aspect ratio. */
public interface NativeAdRenderListener {

    /** Draws the media; binders with a single image view draw the first image. */
    default void showMedia(NativeAdRenderer2<?> data) {
        loadFirstImage(data);
    }

    /** Loads the ad's first image (binders that have one image view override this). */
    default void loadFirstImage(NativeAdRenderer2<?> data) {
    }

    /** Binds the ad's data: draws its media. */
    default void bindData(NativeAdRenderer2<?> data) {
        showMedia(data);
    }

    void setRatio(float ratio);
}
