package unnamed;

/** Draws a native ad's media (image / video) into the banner container, at an aspect ratio. */
public interface NativeAdRenderListener {

    void showMedia(NativeAdRenderer2<?> data);

    /** Binds the ad's data: draws its media. */
    default void bindData(NativeAdRenderer2<?> data) {
        showMedia(data);
    }

    void setRatio(float ratio);
}
