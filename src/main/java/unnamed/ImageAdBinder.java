/*
 * Shows the first image URL of a native ad in one ImageView through the shared image loader.
 * Nothing happens when the view is null or the ad has no image URLs.
 */
package unnamed;

import android.widget.ImageView;

import java.util.List;

/**
 * 针对 ImageView 的广告绑定器
 * 用于绑定单个 ImageView 的广告渲染
 */
public class ImageAdBinder extends AspectRatioBase {

    private ImageView imageView;

    public ImageAdBinder(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void loadFirstImage(NativeAdRenderer2<?> nativeDate) {
        if (imageView != null) {
            List<String> images = nativeDate.getImageUrls();
            if (images != null && !images.isEmpty()) {
                ImageLoader.getInstance().displayImage(images.get(0), this.imageView, AdImageLoaderHelper.getImageLoader());
            }
        }
    }
}
