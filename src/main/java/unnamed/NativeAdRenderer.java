/*
 * Fills an inflated native-ad layout from one ad's data and hands the resulting views back to that
 * ad for attachment and click handling. The constructor inflates the layout named by getLayoutId
 * into rootView and then calls initRenderer, which may install a media binder in renderListener.
 * setParams and the shake setters store state that setNativeDate reads later, so they must be
 * called first. setNativeDate writes text and images through the subclass's view lookups, skipping
 * most views that come back null, lets renderListener bind media, may add a shake layer, and then
 * passes the banner container and click views to the ad data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Concrete subclasses supply getLayoutId and the view lookups that setNativeDate and
 * collectClickViews call; returning null from a lookup opts that element out.
 */
public abstract class NativeAdRenderer implements AdView2 {

    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;
    /**
     * Binder that draws the ad's media in setNativeDate; null means no media binding happens.
     */
    public NativeAdRenderListener renderListener;
    /**
     * These three flags are only stored by their setters and exposed as public fields.
     */
    public boolean showClose;
    public boolean clickable;
    public boolean bannerShown;

    /**
     * Holds the application context, so the renderer does not keep the Activity that was passed in
     * alive.
     */
    private Context context;
    /**
     * Fallback texts set by setParams; mainTitle is tried first, backupTitle second.
     */
    private String backupTitle;
    private String mainTitle;
    /**
     * Only the value 51 has an effect here, and only when getShakeParent returns null.
     */
    private int shakeStyle;
    /**
     * Inflated once in the constructor; every view lookup searches inside it.
     */
    public ViewGroup rootView;
    private boolean shakeEnabled;

    /**
     * Inflation uses the caller's context so the layout keeps its theme, while only the
     * application context is stored.
     */
    public NativeAdRenderer(Context context, ViewGroup parent) {
        this.context = context.getApplicationContext();
        // attachToRoot is false, so parent only supplies layout params and the caller must add
        // rootView itself.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // Runs during construction, before any subclass field initialisers, so overrides may only
        // rely on rootView and resources.
        initRenderer();
    }

    /**
     * Uses the ad title, falling back when it is null or empty; e.g. an empty title with mainTitle
     * "A" yields "A", and with both params unset it yields backupTitle, which may be null.
     */
    private String resolveTitle(NativeAdRenderer2<?> nativeDate) {
        long startTimestamp = System.currentTimeMillis();
        long endTimestamp;
        try {
            String title = nativeDate.getAdTitle();
            if (TextUtils.isEmpty(title)) {
                title = resolveFallbackTitle();
            }
            return title;
        } finally {
            endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Uses the ad body with the same fallback chain as the title, so with no body the subtitle can
     * show the same text as a fallback title.
     */
    private String resolveDesc(NativeAdRenderer2<?> nativeDate) {
        long startTimestamp = System.currentTimeMillis();
        try {
            String title = nativeDate.getAdBody();
            if (TextUtils.isEmpty(title)) {
                title = resolveFallbackTitle();
            }
            return title;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * mainTitle wins whenever it is non-empty; otherwise backupTitle is returned unchecked, even
     * if null or empty.
     */
    private String resolveFallbackTitle() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return !TextUtils.isEmpty(mainTitle) ? mainTitle : backupTitle;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The overlay needs the banner's measured size and position, which are zero before layout, so
     * the work is deferred to the first global layout pass.
     */
    private void addShakeLayer() {
        long startTimestamp = System.currentTimeMillis();
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final ViewGroup bannerContainer = getBannerContainer();
        // Once the banner is laid out, overlay the shake layer on it with the same size and position
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTimestamp = System.currentTimeMillis();
                // Removing the listener first makes the layer get added once, not again on every
                // later relayout.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Assumes the banner's parent is a ViewGroup; the layer becomes its last child, so
                // it is drawn above the banner.
                ViewGroup wrapper = (ViewGroup) bannerContainer.getParent();
                View shakeLayer = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, wrapper, false);
                // The size is copied once from the measurements at this moment; later size changes
                // of the banner are not followed.
                wrapper.addView(shakeLayer, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                // setX and setY copy the banner's position within the shared parent, so the layer
                // covers it exactly.
                shakeLayer.setX(bannerContainer.getX());
                shakeLayer.setY(bannerContainer.getY());
                long endTimestamp = System.currentTimeMillis();
                long duration = endTimestamp - startTimestamp;
                if (duration > 1715155360163L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty map leaves the previous titles untouched; a non-empty map without the keys
     * resets both titles to null.
     */
    public void setParams(Map<String, String> extras) {
        long startTimestamp = System.currentTimeMillis();
        if (extras != null && extras.size() > 0) {
            mainTitle = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            backupTitle = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            mainTitle + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            backupTitle);
        }
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default null skips the main-image step in setNativeDate and keeps it out of the click list
     * until a subclass overrides it.
     */
    @Override
    public ImageView getMainImageView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /** The binder that draws the ad's media (the names the renderers set it by). */
    public void setRenderer(NativeAdRenderListener renderer) {
        setRenderListener(renderer);
    }

    /**
     * Alias of setRenderListener; any of these calls replaces the binder, including one installed
     * by initRenderer.
     */
    public void setImageRender(NativeAdRenderListener renderer) {
        setRenderListener(renderer);
    }

    public void setRenderListener(NativeAdRenderListener renderListener) {
        long startTimestamp = System.currentTimeMillis();
        this.renderListener = renderListener;
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read only inside setNativeDate, so it must be set before the ad data is bound.
     */
    public void setShakeEnabled(boolean shakeEnabled) {
        long startTimestamp = System.currentTimeMillis();
        this.shakeEnabled = shakeEnabled;
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default binder draws into the logo view when the layout has one; subclasses that override
     * this replace that choice.
     */
    public void initRenderer() {
        long startTimestamp = System.currentTimeMillis();
        try {
            ImageView logoView = getLogoView();
            if (logoView != null) {
                setRenderListener(new ImageAdBinder(logoView));
            }
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * list must be non-null; null items are dropped so lookups that return null never reach the
     * click list.
     */
    public void addIfNotNull(List<View> list, View item) {
        long startTimestamp = System.currentTimeMillis();
        if (item != null) {
            list.add(item);
        }
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getContext() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return context;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setBannerShown(boolean shown) {
        long startTimestamp = System.currentTimeMillis();
        bannerShown = shown;
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeStyle(int style) {
        long startTimestamp = System.currentTimeMillis();
        this.shakeStyle = style;
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default null; when a subclass returns a container, the shake layer is inflated into it
     * instead of overlaid on the banner.
     */
    @Nullable
    public ViewGroup getShakeParent() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        long startTimestamp = System.currentTimeMillis();
        this.clickable = clickable;
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unchecked cast to whatever type the caller expects; a wrong type fails with
     * ClassCastException at the call site, not here.
     */
    @Override
    public <T extends ViewGroup> T getRootView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return (T) rootView;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a fresh list on each call with nulls skipped; if getContentView returns rootView it
     * also contains every other listed view.
     */
    public List<View> collectClickViews() {
        long startTimestamp = System.currentTimeMillis();
        try {
            List<View> list = new ArrayList<>();
            addIfNotNull(list, getDescView());
            addIfNotNull(list, getBannerContainer());
            addIfNotNull(list, getMainImageView());
            addIfNotNull(list, getSubtitleView());
            addIfNotNull(list, getTitleView());
            addIfNotNull(list, getContentView());
            return list;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setShowClose(boolean showClose) {
        long startTimestamp = System.currentTimeMillis();
        this.showClose = showClose;
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default null skips the ad-id step in setNativeDate.
     */
    public TextView getSourceView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public NativeAdRenderListener getRenderListener() {
        long startTimestamp = System.currentTimeMillis();
        try {
            return renderListener;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Null data returns at once and leaves every view showing what it showed before.
     */
    @Override
    public void setNativeDate(NativeAdRenderer2<?> nativeDate) {
        long startTimestamp = System.currentTimeMillis();
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nativeDate == null) {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setText(resolveDesc(nativeDate));
        }
        TextView sourceView = getSourceView();
        if (sourceView != null) {
            // The source view shows the ad id; an empty id sets GONE so the view also gives up its
            // space.
            String adId = nativeDate.getAdId();
            if (TextUtils.isEmpty(adId)) {
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(adId);
            }
        }
        // A placeholder resource takes priority; otherwise the advertiser name is handed to the
        // image loader as the image to show; with neither, the tag view is hidden.
        if (nativeDate.getPlaceholderRes() != 0) {
            ImageView adTagView = getAdTagView();
            if (adTagView != null) {
                adTagView.setImageResource(nativeDate.getPlaceholderRes());
            }
            ViewUtils2.show(adTagView);
        } else if (!TextUtils.isEmpty(nativeDate.getAdvertiserName())) {
            ImageView adTagView = getAdTagView();
            if (adTagView != null) {
                AdImageLoader.getInstance().displayImage(nativeDate.getAdvertiserName(), adTagView, AdImageLoaderHelper.getImageLoader());
            }
            ViewUtils2.show(adTagView);
        } else {
            ViewUtils2.hide(getAdTagView());
        }
        TextView descView = getDescView();
        if (descView != null) {
            // The desc view receives the ad link, not the body; the body goes to the subtitle
            // above.
            descView.setText(nativeDate.getAdLink());
        }
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(resolveTitle(nativeDate));
        }
        // Media binding runs after all text fields are filled.
        if (renderListener != null) {
            renderListener.bindData(nativeDate);
        }
        // A shake container from getShakeParent takes priority; otherwise only style 51 adds the
        // overlay, and any other style adds nothing.
        if (shakeEnabled) {
            ViewGroup shakeParent = getShakeParent();
            if (shakeParent != null) {
                // attachToRoot is true here, so the layer is added straight into shakeParent.
                LayoutInflater.from(shakeParent.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, shakeParent, true);
            } else if (shakeStyle == 51) {
                addShakeLayer();
            }
        }
        ImageView mainImageView = getMainImageView();
        if (mainImageView != null) {
            // Icon URL first, else the first image URL; e.g. an empty icon with images [a, b]
            // shows a.
            String url = nativeDate.getIconUrl();
            if (TextUtils.isEmpty(url)) {
                List<String> imgUrls = nativeDate.getImageUrls();
                if (imgUrls != null && imgUrls.size() > 0) {
                    url = imgUrls.get(0);
                }
            }
            if (url != null) {
                mainImageView.setVisibility(View.VISIBLE);
                AdImageLoader.getInstance().displayImage(url, mainImageView, AdImageLoaderHelper.getImageLoader());
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so the layout does not
                // shift.
                mainImageView.setVisibility(View.INVISIBLE);
            }
        }
        // This step requires a banner container: unlike the other lookups its result is used
        // without a null check.
        ViewGroup bannerContainer = getBannerContainer();
        // The tags let code holding only the container recover the layout id and this renderer.
        bannerContainer.setTag(R.id.tag_layout_id, Integer.valueOf(getLayoutId()));
        bannerContainer.setTag(R.id.tag_native_render, this);
        List<View> viewList = collectClickViews();
        ViewGroup rootView = getRootView();
        // The ad data gets this renderer first, then the container and root, then the click views
        // collected just above.
        nativeDate.setAdInfo(this);
        nativeDate.attachAdView(bannerContainer, rootView);
        nativeDate.prepareViews(bannerContainer, viewList);
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
