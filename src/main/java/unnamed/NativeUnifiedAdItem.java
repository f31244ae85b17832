/*
 * Adapts one native ad data object from the ad SDK to the app's NativeAdRenderer2 contract. Its
 * getters map text, image and icon values onto the model, and its attach methods bind the model to
 * views for click, exposure and error callbacks. The expected order is createAdView, which lazily
 * makes a MediaView for video ads, then onAttachViews (directly or through onAttachView), which
 * binds the model to an ad container and binds video playback too when a MediaView exists; release
 * destroys the model afterwards. The model, the MediaView, the video option and the cached image
 * list are per-instance state shared across these calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter fixes mAdModel, inherited from the base, as the SDK data object that every
 * getter and binding call reads.
 */
public class NativeUnifiedAdItem extends NativeAdRenderer2<NativeUnifiedADData> {

    /**
     * Side length used for both the width and the height of the forwarding click area built in
     * onAttachViews; it is computed once, when the class loads, from 15.0 by the converter.
     */
    private static final int clickAreaSize = TimedFloatConverter.convertTimedLogged(15.0F);
    /**
     * posId, slotId and reportKey are read only by the static accessors below, which feed the
     * error report sent from onADError.
     */
    private final String posId;
    private final String slotId;
    private final String reportKey;
    /**
     * Set by createAdView for pattern type 2 ads and reused afterwards; onAttachViews binds video
     * playback only when this is non-null, so createAdView must run first for video to be bound.
     */
    private MediaView mediaView;
    /**
     * May be null from either constructor; onAttachViews replaces null with a default-built option
     * and keeps it in this field, so later attachments reuse that instance.
     */
    private VideoOption videoOption;

    /**
     * Delegates with a null video option, leaving the default to be built at bind time.
     */
    public NativeUnifiedAdItem(NativeUnifiedADData model, String posId, String slotId, String reportKey, AdListener2 listener) {
        this(model, null, posId, slotId, reportKey, listener);
    }

    public NativeUnifiedAdItem(NativeUnifiedADData model, VideoOption videoOption, String posId, String slotId, String reportKey, AdListener2 listener) {
        super(model, listener);
        this.posId = posId;
        this.slotId = slotId;
        this.reportKey = reportKey;
        this.videoOption=videoOption;
    }

    @Override
    public String getAdBody() {
        // Same pattern in every method: start and end times bracket the work, and the elapsed
        // milliseconds are printed only when the difference exceeds a fixed threshold; the
        // returned value never depends on it.
        long startTime = System.currentTimeMillis();
        // The ad body is the model's description text.
        String ret = mAdModel.getDesc();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAdCallToAction() {
        long startTime = System.currentTimeMillis();
        // The call-to-action text comes from the decoder, not from the ad model, so it is the same
        // for every ad.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Destroys the SDK model. Any exception from destroy is swallowed so release itself does not
     * throw, and a null model is skipped.
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        if (mAdModel != null) {
            try {
                mAdModel.destroy();
            } catch (Exception ignored) {
            }

        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns 0, so no placeholder resource is supplied for this ad type.
     */
    @Override
    public int getPlaceholderRes() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Binds the ad to a NativeAdContainer and registers the SDK listeners. When a container
     * ancestor exists, the caller's views are registered as clickable directly; otherwise a new
     * container is added as a child of parent, and only the first view in clickables forwards its
     * clicks into it. A null parent, null clickables or an empty list returns before any view or
     * model is touched.
     */
    @Override
    public void onAttachViews(@NonNull ViewGroup parent, @NonNull List<View> clickables) {
        long startTime = System.currentTimeMillis();
        if (parent == null || clickables == null || clickables.size() <= 0) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359726L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Context context = parent.getContext();

        NativeAdContainer container = findAdContainer(parent);

        List<View> realClickableViews;
        if (container == null) {
            // No container among the ancestors: add one with a small click area that forwards clicks
            container = new NativeAdContainer(context);
            // Filling the parent with MATCH_PARENT lets the container span the area the caller
            // laid out for the ad.
            parent.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // In this branch, this small view is the only clickable registered with the SDK; it
            // receives clicks solely through performClick from the listener below.
            View clickArea = new View(context);
            realClickableViews = new ArrayList<>();
            realClickableViews.add(clickArea);

            container.addView(clickArea, clickAreaSize, clickAreaSize);

            // Only index 0 gets a listener, so other entries in clickables are not bound in this
            // branch. setOnClickListener also replaces any click listener already set on that
            // view.
            clickables.get(0).setOnClickListener(v -> {
                long clickStart = System.currentTimeMillis();
                clickArea.performClick();
                // Each forwarded click is also reported to the analytics auto-track helper, with
                // the view that was actually tapped.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickEnd = System.currentTimeMillis();
                if (clickEnd - clickStart > 1715155359727L) {
                    System.out.println(clickEnd - clickStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        } else {
            // An ancestor container already wraps parent, so the SDK can track clicks on the
            // caller's own views.
            realClickableViews = clickables;
        }

        // The logged count is the size of the caller's list, so with three views in the fallback
        // branch it logs 3, although only the one click area is registered.
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickables.size());
        // The container and click list chosen above are handed to the SDK here, before the event
        // listener is set.
        mAdModel.bindAdToView(context, container, null, realClickableViews);
        mAdModel.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // A click becomes the base class's click notification.
                postAdClicked();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359726L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The error code and message are joined by a decoded separator into the extra
                // field of the report.
                String extra = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Reports a legacy event of kind 1 tagged with this ad's position, slot and report
                // key, read through the static accessors with the enclosing instance.
                EventReporter7.getInstance(AppBootstrap3.getAppContext())
                        .reportLegacyEvent(1, getPosId(NativeUnifiedAdItem.this), getSlotId(NativeUnifiedAdItem.this), getReportKey(NativeUnifiedAdItem.this), extra);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359726L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // Exposure is passed to the base class through postRefresh.
                postRefresh();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359726L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                // Status changes are received but not acted on.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359726L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Only video ads reach this branch, because mediaView is created solely by createAdView
        // for pattern type 2.
        if (mediaView != null) {

            if (videoOption==null){
                videoOption = new VideoOption.Builder().build();
            }

            // The playback callbacks below only time themselves; start, errors and completion are
            // not passed on to the listener.
            mAdModel.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359726L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up from parent's own parent, checks at most six ancestors (i from 0 to 5) and returns
     * the first NativeAdContainer; it returns null once the root is passed or six levels have been
     * checked, and parent itself is never tested. Example: with parent inside a FrameLayout inside
     * a container, i=0 sees the FrameLayout and steps up, and i=1 finds the container and returns
     * it.
     */
    private NativeAdContainer findAdContainer(ViewGroup parent) {
        long startTime = System.currentTimeMillis();
        ViewParent directParent = parent.getParent();
        for (int i = 0; i <= 5; i++) {

            if (directParent instanceof NativeAdContainer) {
                NativeAdContainer ret = (NativeAdContainer) directParent;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359727L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }

            // A null value means the top of the view hierarchy was reached, so stepping further is
            // not possible.
            if (directParent == null) {
                break;
            }

            directParent = directParent.getParent();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the list once into the base class's imageFiles field and returns that same list on
     * later calls, so later changes to the model are not picked up. When there is no multi-image
     * list, the single main image URL becomes its only entry.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (imageFiles == null) {
            imageFiles = new ArrayList<>();

            List<String> imgList = mAdModel.getImgList();
            if (imgList == null || imgList.isEmpty()) {
                imageFiles.add(mAdModel.getImgUrl());
            } else {
                imageFiles.addAll(imgList);
            }
        }
        List<String> ret = imageFiles;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String ret = mAdModel.getIconUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAdLink() {
        long startTime = System.currentTimeMillis();
        // Like the call-to-action, the link is a decoded value, not taken from the model.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The button text is the model's title, the same value getAdHeadline falls back to.
        String ret = mAdModel.getTitle();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the same MediaView, built with the application context, on every call for video ads.
     * For every other pattern type it returns null, which also leaves onAttachViews without video
     * binding.
     */
    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // pattern type 2: video ad, shown in a MediaView
        if (mAdModel.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AppBootstrap3.getAppContext());
            }
            MediaView ret = mediaView;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359727L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * getDeclaredMethod inspects only methods declared directly on NativeAdRenderer2, not
     * inherited ones. When the lookup succeeds, this method does nothing else. When the lookup
     * throws, the stack trace is printed, a warning is logged and the single clickable is wrapped
     * in a one-element list for onAttachViews, which takes its fallback click path if no container
     * ancestor exists.
     */
    @Override
    public void onAttachView(@NonNull ViewGroup parent, @NonNull View clickable) {
        long startTime = System.currentTimeMillis();
        boolean flag = false;
        // Binds through onAttachViews only when the base class lacks the list-based method
        try {
            NativeAdRenderer2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            flag = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!flag) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(clickable);
            onAttachViews(parent, list);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359726L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the app name from the model's app info object; when that object is null or the name
     * is null or empty, the title is used instead, since TextUtils.isEmpty covers both null and
     * empty.
     */
    @Override
    public String getAdHeadline() {
        long startTime = System.currentTimeMillis();
        if (mAdModel.getAppMiitInfo() == null || TextUtils.isEmpty(mAdModel.getAppMiitInfo().getAppName())) {
            String ret = mAdModel.getTitle();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359727L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } else {
            String ret = mAdModel.getAppMiitInfo().getAppName();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359727L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Validity here is the model's isAppAd flag, so any ad that is not an app ad reports false.
     */
    @Override
    public boolean isAdValid() {
        long startTime = System.currentTimeMillis();
        boolean ret = mAdModel.isAppAd();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Static accessors take the instance explicitly; the error listener in onAttachViews passes
     * NativeUnifiedAdItem.this, and a null argument throws NullPointerException.
     */
    public static String getPosId(NativeUnifiedAdItem i) {
        long startTime = System.currentTimeMillis();
        String ret = i.posId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getSlotId(NativeUnifiedAdItem i) {
        long startTime = System.currentTimeMillis();
        String ret = i.slotId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getReportKey(NativeUnifiedAdItem i) {
        long startTime = System.currentTimeMillis();
        String ret = i.reportKey;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359727L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
