/*
 * Fills a banner container for a native ad and sizes its height to fit, either with the renderer's
 * own ad view or with a single image loaded from the renderer's first image URL. showMedia picks
 * the path. An ad view is added and then resized by a global-layout listener chosen by videoMode.
 * The image path creates a possibly rounded ImageView, loads the bitmap and, when loading
 * completes, posts fitBitmap to set the container height from the bitmap's ratio. A failed load is
 * retried once per instance through onLoadFailed and retryLoad. setImageStyle and setVideoMode
 * only take effect if they are called before the layout code that reads those fields runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.syvetor.basis.widget.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerImageRender extends AspectRatioBase {
    /**
     * Same value as the imageStyle default; the layout code compares against the literal 1 rather
     * than this constant.
     */
    public static final int DEFAULT_STYLE = 1;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the first URL from the renderer and is read again by retryLoad through loadImage, so a
     * retry fetches the same image.
     */
    private String imageUrl;

    @ImageStyle
    private int imageStyle = 1;

    @VideoMode
    private int videoMode = 0;
    /**
     * Ensures fitBitmap registers at most one layout-change listener per instance while the
     * container width is still 0.
     */
    private boolean layoutListenerAdded = false;
    /**
     * Lets only the first layout-change callback re-run fitBitmap, even if several callbacks
     * arrive for this instance.
     */
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;
    /**
     * -1 means no uniform radius; createImageView applies a radius only when this is above 0.
     */
    private int cornerRadius;
    public ViewGroup container;
    /**
     * Checked first in createImageView, so a circle wins over any radius or per-corner values.
     */
    private boolean circleCorners;
    private boolean customCorners;
    /**
     * Counts failed loads over the life of the instance and is never reset, so only the first
     * failure ever triggers a reload.
     */
    private int loadCount;


    /**
     * Sizes the container from the bitmap's ratio and the container's current width, then shows
     * the bitmap. The ImageView keeps CENTER_CROP for tall images in style 1 and switches to
     * FIT_XY otherwise, because the container then takes exactly the bitmap's ratio.
     */
    public void fitBitmap(Bitmap bitmap, ImageView imageView) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int width2 = this.container.getWidth();
        if (width2 != 0) {
            // Height of a 16:9 box at the container width, e.g. a width of 1080 gives 607.
            int i = (int) (width2 / 1.7777778f);
            double d = (double) width / height;
            int i2;
            // Ratios at or below 0.8 (portrait, such as 800x1200 = 0.67) get the 16:9 height in
            // style 1 and are cropped by CENTER_CROP.
            if (this.imageStyle == 1 && d <= 0.8d) {
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                i2 = i;
            } else {
                // The container takes the bitmap's own ratio: a 1200x600 bitmap (d = 2) in a
                // 1080-wide container gives 540.
                i2 = (int) (width2 / d);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
            }
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height + StringDecoder.decode(new byte[]{}, new byte[]{}) + width2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
            // The height field is written directly on the existing layout params, so the container
            // must already have params.
            this.container.getLayoutParams().height = i2;
            // A relayout is requested only when the new height differs from the 16:9 height, not
            // when it differs from the current height.
            if (i != i2) {
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                this.container.requestLayout();
            }
        } else if (!this.layoutListenerAdded) {
            // The container has no width yet: retry once after the first layout pass
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.layoutListenerAdded = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i4 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i5 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i6);
                    // Removed at once so the listener fires only for this first layout change.
                    imageView.removeOnLayoutChangeListener(this);
                    // getAndIncrement returns 0 only on the first call, so a second listener
                    // callback cannot size the container again.
                    if (BannerImageRender.getLayoutCounter(BannerImageRender.this).getAndIncrement() == 0) {
                        BannerImageRender.this.fitBitmap(bitmap, imageView);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1715155360160L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The bitmap is set on every path, including while sizing waits for a layout pass.
        imageView.setImageBitmap(bitmap);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360160L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Retries the image load once after a failure
    private void retryLoad(ImageLoadListener imageLoadListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // First failure: count 1, reload. Second failure: count 2, give up and only log an error.
        this.loadCount++;
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadCount);
        if (this.loadCount > 1) {
            AppLog.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passes the same listener back in, so a second failure comes back here through
        // onLoadFailed with the raised count.
        loadImage(imageLoadListener);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360160L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an asynchronous bitmap load for imageUrl. With a null or empty URL nothing is
     * requested and the callback never fires.
     */
    private void loadImage(ImageLoadCallback imageLoadCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.imageUrl)) {
            ImageLoadManager.getInstance().loadBitmap(this.imageUrl, AdImageLoaderHelper.getImageLoader(), imageLoadCallback);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No circle and a radius of -1, so createImageView builds a plain ImageView.
     */
    public BannerImageRender(ViewGroup viewGroup) {
        this(viewGroup, false);
    }

    public BannerImageRender(ViewGroup viewGroup, boolean z) {
        this(viewGroup, z, -1);
    }

    public BannerImageRender(ViewGroup viewGroup, int i) {
        this(viewGroup, false, i);
    }

    /**
     * z asks for a circular image and i for a uniform corner radius in pixels-as-given; -1
     * disables the radius.
     */
    public BannerImageRender(ViewGroup viewGroup, boolean z, int i) {
        this.container = viewGroup;
        this.circleCorners = z;
        this.cornerRadius = i;
        this.loadCount = 0;
    }

    /**
     * The arguments are read in the order top-left, bottom-right, bottom-left, top-right, while
     * RoundImageView receives them as top-left, top-right, bottom-right, bottom-left.
     */
    public BannerImageRender(ViewGroup viewGroup, int i, int i2, int i3, int i4) {
        this.container = viewGroup;
        this.circleCorners = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = i;
        this.cornerTopRight = i4;
        this.cornerBottomRight = i2;
        this.cornerBottomLeft = i3;
        this.loadCount = 0;
    }

    @Override
    public void showMedia(NativeAdRenderer2<?> nativeAdRenderer2) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = this.container;
        if (viewGroup == null || nativeAdRenderer2 == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A non-null view means the renderer supplies its own ad layout, so no image is loaded.
        View createAdView = nativeAdRenderer2.createAdView();
        if (createAdView == null) {
            List<String> imageUrls = nativeAdRenderer2.getImageUrls();
            if (imageUrls == null || imageUrls.size() == 0) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1715155360160L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            ImageView createImageView = createImageView();
            // Only the first URL is shown; any further URLs are ignored.
            this.imageUrl = imageUrls.get(0);
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.imageUrl);
            // The listener is created before the ImageView is added below, but its callbacks run
            // only after the asynchronous load finishes.
            loadImage(new ImageLoadListener() {
                private void fitLoadedBitmap(Bitmap bitmap, ImageView imageView) {
                    long currentTimeMillis4 = System.currentTimeMillis();
                    BannerImageRender.this.fitBitmap(bitmap, imageView);
                    long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                    if (currentTimeMillis5 > 1715155360159L) {
                        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLoadingFailed(String str, View view, FailReason failReason) {
                    long currentTimeMillis4 = System.currentTimeMillis();
                    // Goes through the static helper so that this same listener object is reused
                    // for the retry.
                    BannerImageRender.onLoadFailed(BannerImageRender.this, this);
                    long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                    if (currentTimeMillis5 > 1715155360159L) {
                        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                    long currentTimeMillis4 = System.currentTimeMillis();
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Posting runs fitBitmap on the container's UI thread after pending layout
                    // work, so the container width is more likely to be known.
                    BannerImageRender.this.container.post(() -> fitLoadedBitmap(bitmap, createImageView));
                    long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                    if (currentTimeMillis5 > 1715155360159L) {
                        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // -1, -1 is MATCH_PARENT for both sides; the view is added empty and filled when the
            // bitmap arrives.
            this.container.addView(createImageView, -1, -1);
        } else {
            // Detaches the view from any earlier parent, because addView rejects a view that
            // already has one.
            ViewUtils2.removeFromParent(createAdView);
            this.container.addView(createAdView, -1, -1);
            int i = this.videoMode;
            if (i == 0) {
                adjustViewLayout(createAdView);
            } else if (i == 1) {
                adjustMediaLayout(createAdView);
            }
        }
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360160L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes the media view rather than the container. Inside a MediaViewLayout it targets the
     * inner media view. The listener stays registered until a pass actually changes the size, and
     * it skips passes where the media has no size yet.
     */
    public void adjustMediaLayout(final View view) {
        long currentTimeMillis = System.currentTimeMillis();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view2;
                long currentTimeMillis2 = System.currentTimeMillis();
                if (view instanceof MediaViewLayout) {
                    view2 = ((MediaViewLayout) view).getMediaView();
                } else {
                    view2 = view;
                }
                int width = view2.getWidth();
                int height = view2.getHeight();
                if (width == 0 || height == 0) {
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1715155360160L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                double d = (double) width / height;
                // Landscape media keeps its own ratio; portrait media is fitted into a 16:9 box
                boolean z;
                double d2;
                if (height < width) {
                    z = false;
                    d2 = d;
                } else {
                    // Portrait and square media use a 16:9 box, so the media is narrower than the
                    // container and shows the background color at its sides.
                    d2 = 1.7777777910232544d;
                    z = true;
                }
                int width2 = BannerImageRender.this.container.getWidth();
                int height2 = BannerImageRender.this.container.getHeight();
                // Target media height. For example, 1280x720 media in a 1080-wide container gives
                // d2 = 1.78, so the height is 607 and the width stays about 1080.
                int i = (int) ((float) width2 / d2);
                // Target media width at the media's own ratio. For example, 720x1280 media (d =
                // 0.5625) with a height of 607 gives a width of 341.
                int i2 = (int) ((float) i * d);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + height2);
                // Compares the targets with the container size, not the media size. While they
                // differ, each pass sets the sizes and the listener is removed. If they already
                // match, the listener stays and runs again on later layouts.
                if (i != height2 || i2 != width2) {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + height2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    view2.getLayoutParams().height = i;
                    // A width of 0 is not applied, so the existing width param is kept.
                    if (i2 != 0) {
                        view2.getLayoutParams().width = i2;
                    }
                    if (z) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    BannerImageRender.this.container.requestLayout();
                    // Removal comes after requestLayout, and only once a resize has been applied.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1715155360160L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs once: the listener removes itself on the first global layout. It then sets the
     * container height from the ad view's measured ratio, adjusted by imageStyle.
     */
    public void adjustViewLayout(final View view) {
        long currentTimeMillis = System.currentTimeMillis();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long currentTimeMillis2 = System.currentTimeMillis();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                double d = (double) width / height;
                int imageStyle = BannerImageRender.getImageStyle(BannerImageRender.this);
                boolean z = true;
                if (imageStyle != 1) {
                    z = false;
                }
                // Style 1 keeps a landscape ratio and forces 16:9 for portrait. Other styles force
                // 9:16 for landscape, so a 1080-wide container gets a height of 1920, and keep a
                // portrait ratio.
                if (height < width) {
                    if (!z) {
                        d = 0.5625d;
                    }
                } else if (z) {
                    d = 1.7777777910232544d;
                }
                int width2 = BannerImageRender.this.container.getWidth();
                int height2 = BannerImageRender.this.container.getHeight();
                // Container height from the chosen ratio. For example, with style 1, a 720x1280
                // view and a 1080-wide container, the height is 607.
                int i = (int) ((float) width2 / d);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + height2);
                // Only a height that differs from the container's current height triggers a
                // relayout.
                if (i != height2) {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + height2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    BannerImageRender.this.container.getLayoutParams().height = i;
                    BannerImageRender.this.container.requestLayout();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1715155360159L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read only when showMedia adds an ad view, so it must be set before that call.
     */
    public void setVideoMode(@VideoMode int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.videoMode = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by fitBitmap and inside the adjustViewLayout listener, so a change after showMedia can
     * still affect a pending layout pass.
     */
    public void setImageStyle(@ImageStyle int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.imageStyle = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the view type in priority order: circle, then a radius above 0, then per-corner radii,
     * then a plain ImageView. Every type starts as CENTER_CROP, which fitBitmap may replace with
     * FIT_XY.
     */
    public ImageView createImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView;
        RoundImageView roundImageView;
        if (this.circleCorners) {
            roundImageView = new RoundImageView(this.container.getContext());
            imageView = roundImageView;
            roundImageView.setAutoCircle(true);
        } else if (this.cornerRadius > 0) {
            roundImageView = new RoundImageView(this.container.getContext());
            imageView = roundImageView;
            roundImageView.setCusCorner(this.cornerRadius);
        } else if (this.customCorners) {
            roundImageView = new RoundImageView(this.container.getContext());
            imageView = roundImageView;
            roundImageView.setCusCorner(this.cornerTopLeft, this.cornerTopRight, this.cornerBottomRight, this.cornerBottomLeft);
        } else {
            imageView = new ImageView(this.container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Static accessor used by the adjustViewLayout listener to read the private style.
     */
    public static int getImageStyle(BannerImageRender bannerImageRender) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = bannerImageRender.imageStyle;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns the shared counter itself, not a copy, so the caller's getAndIncrement changes this
     * instance's state.
     */
    public static AtomicInteger getLayoutCounter(BannerImageRender bannerImageRender) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicInteger atomicInteger = bannerImageRender.layoutCounter;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return atomicInteger;
    }

    /**
     * Bridges the anonymous load listener to the private retryLoad.
     */
    public static void onLoadFailed(BannerImageRender bannerImageRender, ImageLoadListener imageLoadListener) {
        long currentTimeMillis = System.currentTimeMillis();
        bannerImageRender.retryLoad(imageLoadListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
