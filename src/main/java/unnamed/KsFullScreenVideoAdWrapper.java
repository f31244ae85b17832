/*
 * Adapts a full-screen video ad from the Ks ad SDK to the BidLoader contract used by the rest of
 * the ad core. When bidding ends, onBidFinished queues requestFullScreenAd through runWhenReady,
 * and the SDK load callback either stores the first returned ad in fullScreenAd and tells the
 * listener, or reports a load failure. showAd later plays that stored ad in portrait and passes
 * playback, click, skip and dismiss events on to the same listener, while getAdInfo reads the
 * SDK's ad data out of it by reflection. The static helpers at the end give the anonymous
 * callbacks access to the wrapper's fields, with logTag and listener coming from BidLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWrapper extends BidLoader {
    /**
     * Holds the ad from the latest successful load. It is null until onFullScreenVideoAdLoad
     * receives a usable list and is replaced by each later successful load. showAd and getAdInfo
     * both read it, so neither has anything to work with before a load completes.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to BidLoader. No request is made here: in this class loading
     * starts only once onBidFinished runs.
     */
    public KsFullScreenVideoAdWrapper(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewConfig viewConfig, String mediaId) {
        super(context, baseAdController, positionConfigItem, listener, viewConfig, mediaId);
    }

    /**
     * Issues one asynchronous load through the SDK's load manager, using the scene built by the
     * inherited buildScene. The method returns at once and the outcome arrives later in the
     * listener's callbacks. Those callbacks are the only place that sets fullScreenAd or signals
     * load success or failure.
     */
    private void requestFullScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(this.buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the SDK error code and message, joined by string constants, under the
                // wrapper's shared log tag.
                AppLog.logError(KsFullScreenVideoAdWrapper.getLogTagForError(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Failure is signalled in two steps in this order: onLoadFailed first, then
                // reportFailure with code and message merged into one string. For code 5 and
                // message "timeout" the argument is "5", then the decoded separator, then
                // "timeout".
                KsFullScreenVideoAdWrapper.callLoadFailedOnError(KsFullScreenVideoAdWrapper.this);
                KsFullScreenVideoAdWrapper.callReportFailureOnError(KsFullScreenVideoAdWrapper.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1715155359688L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1715155359688L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logError(KsFullScreenVideoAdWrapper.getLogTagForLoad(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad in the list is kept. A null list, an empty list or a null
                // first element all take the failure branch, so this path never writes null into
                // fullScreenAd. For a list of three ads, element 0 is stored and the other two are
                // dropped.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsFullScreenVideoAdWrapper.setFullScreenAd(KsFullScreenVideoAdWrapper.this, list.get(0));

                    KsFullScreenVideoAdWrapper ksFullScreenVideoAdWrapper = KsFullScreenVideoAdWrapper.this;
                    // The ad's media extra info is handed to the inherited handleExtraMap before
                    // onAdLoaded fires, so that step has finished by the time the listener hears
                    // of the load.
                    ksFullScreenVideoAdWrapper.handleExtraMap(KsFullScreenVideoAdWrapper.getFullScreenAd(ksFullScreenVideoAdWrapper).getMediaExtraInfo());

                    // With no listener the ad is still stored, and a later showAd can play it, but
                    // no one is told that the load finished.
                    if (KsFullScreenVideoAdWrapper.getListenerForLoadCheck(KsFullScreenVideoAdWrapper.this) != null) {
                        KsFullScreenVideoAdWrapper.getListenerForLoad(KsFullScreenVideoAdWrapper.this).onAdLoaded();
                    }
                } else {
                    // An empty or unusable result takes the same two failure steps as onError, in
                    // the same order, with a fixed message in place of an SDK code and text.
                    KsFullScreenVideoAdWrapper.callLoadFailedOnEmpty(KsFullScreenVideoAdWrapper.this);
                    KsFullScreenVideoAdWrapper.callReportFailureOnEmpty(KsFullScreenVideoAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1715155359688L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called when bidding completes. The request is passed to runWhenReady rather than made
     * directly, so BidLoader decides when it actually runs. This lambda is the only caller of
     * requestFullScreenAd.
     */
    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(() -> {
            requestFullScreenAd();
        });
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady5() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = this.fullScreenAd;
        // Plays only when an ad has been loaded, the SDK reports it enabled and an activity is
        // given. In any other case the method returns without showing, logging or notifying the
        // listener, so a caller gets no signal that nothing was shown.
        if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is attached just before each show and replaces any earlier
            // one. Each show therefore forwards its events through the wrapper's listener field as
            // it stands when an event arrives.
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getLogTagForVideoEnd(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each forwarding callback reads listener once for the null test and again to
                    // make the call. With no listener the event is only logged.
                    if (getListenerForVideoEndCheck(KsFullScreenVideoAdWrapper.this) != null) {
                        getListenerForVideoEnd(KsFullScreenVideoAdWrapper.this).onVideoPlayEnd();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715155359688L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The two SDK codes are only logged, joined by string constants. Unlike the
                    // other events, nothing is passed to the listener, so a playback error reaches
                    // callers only through the log.
                    AppLog.logInfo(getLogTagForPlayError(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715155359688L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getLogTagForPlayStart(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Play start is logged and then forwarded, following the same check-then-call
                    // pattern as the other events.
                    if (getListenerForPlayStartCheck(KsFullScreenVideoAdWrapper.this) != null) {
                        getListenerForPlayStart(KsFullScreenVideoAdWrapper.this).onVideoPlayStart();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715155359688L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getLogTagForClick(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A click is forwarded as onAdClicked. The ad stays on screen, and a close
                    // comes later through onPageDismiss.
                    if (getListenerForClickCheck(KsFullScreenVideoAdWrapper.this) != null) {
                        getListenerForClick(KsFullScreenVideoAdWrapper.this).onAdClicked();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715155359688L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getLogTagForPageDismiss(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A dismiss produces two listener calls in this order: onPageDismiss, then
                    // onAdClosed. Both sit behind the single null check on the line above.
                    if (getListenerForDismissCheck(KsFullScreenVideoAdWrapper.this) != null) {
                        getListenerForDismiss(KsFullScreenVideoAdWrapper.this).onPageDismiss();
                        getListenerForClose(KsFullScreenVideoAdWrapper.this).onAdClosed();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715155359688L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getLogTagForSkip(KsFullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A skip is reported only as onSkippedVideo. Any close still arrives
                    // separately through onPageDismiss.
                    if (getListenerForSkipCheck(KsFullScreenVideoAdWrapper.this) != null) {
                        getListenerForSkip(KsFullScreenVideoAdWrapper.this).onSkippedVideo();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715155359688L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Starts playback with the portrait config. The events above arrive through the
            // listener attached just before this call.
            this.fullScreenAd.showFullScreenVideoAd(activity, build);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a successful load first, because fullScreenAd is dereferenced directly: before that
     * the call throws NullPointerException. A missing field surfaces as NoSuchFieldException and a
     * value of another type as ClassCastException. All of these pass up to the caller through
     * throws Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps its AdInfo in a private field, read here via reflection
        Field declaredField = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the private field be read. Without it, get would throw
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdInfo info = (AdInfo) declaredField.get(this.fullScreenAd);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


    /**
     * The static helpers from here to the end let the anonymous callbacks reach the wrapper's
     * inherited members. Each one takes the wrapper explicitly and does one read, write or call.
     * This helper passes the merged code-and-message text from onError to reportFailure.
     */
    public static void callReportFailureOnError(KsFullScreenVideoAdWrapper wrapper, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.reportFailure(str);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes the same reportFailure call as callReportFailureOnError. It is used on the
     * empty-result path with the fixed message.
     */
    public static void callReportFailureOnEmpty(KsFullScreenVideoAdWrapper wrapper, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.reportFailure(str);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the inherited onLoadFailed. It is used from onError, which calls it before
     * reporting the failure.
     */
    public static void callLoadFailedOnError(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.onLoadFailed();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Twin of callLoadFailedOnError for the branch where the load returned no usable ad. It also
     * runs before the failure report.
     */
    public static void callLoadFailedOnEmpty(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.onLoadFailed();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the ad and returns the same reference. The load callback ignores the return value and
     * reads the field back through getFullScreenAd.
     */
    public static KsFullScreenVideoAd setFullScreenAd(KsFullScreenVideoAdWrapper wrapper, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.fullScreenAd = ksFullScreenVideoAd;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Returns fullScreenAd as it stands, which is null before any successful load. The load
     * callback reads it immediately after setting it, so there it is never null.
     */
    public static KsFullScreenVideoAd getFullScreenAd(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ad = wrapper.fullScreenAd;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Each getLogTagFor helper returns the same inherited logTag. The suffix marks only which
     * callback uses it, so every log line from this wrapper carries one tag.
     */
    public static String getLogTagForError(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used for the success log line in onFullScreenVideoAdLoad, which is written before the list
     * is checked.
     */
    public static String getLogTagForLoad(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLogTagForSkip(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onVideoPlayError, the one playback event that is logged but not forwarded.
     */
    public static String getLogTagForPlayError(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLogTagForPlayStart(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLogTagForClick(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLogTagForVideoEnd(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onPageDismiss, whose log line is written even when no listener is set.
     */
    public static String getLogTagForPageDismiss(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Each Check variant and its plain partner return the same inherited listener field. Callbacks
     * call the Check one for the null test and the other to invoke the listener, so two separate
     * reads happen per event.
     */
    public static AdListener2 getListenerForLoadCheck(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Called only after getListenerForLoadCheck returned non-null, to deliver onAdLoaded.
     */
    public static AdListener2 getListenerForLoad(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getListenerForClickCheck(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Called only after getListenerForClickCheck returned non-null, to deliver onAdClicked.
     */
    public static AdListener2 getListenerForClick(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getListenerForDismissCheck(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Delivers onPageDismiss once getListenerForDismissCheck has returned non-null.
     */
    public static AdListener2 getListenerForDismiss(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Read right after getListenerForDismiss in onPageDismiss and not null-checked itself. Its
     * null case is covered by the dismiss check, because all three helpers read the same listener
     * field.
     */
    public static AdListener2 getListenerForClose(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getListenerForSkipCheck(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Called only after getListenerForSkipCheck returned non-null, to deliver onSkippedVideo.
     */
    public static AdListener2 getListenerForSkip(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getListenerForVideoEndCheck(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Called only after getListenerForVideoEndCheck returned non-null, to deliver onVideoPlayEnd.
     */
    public static AdListener2 getListenerForVideoEnd(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359688L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getListenerForPlayStartCheck(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Called only after getListenerForPlayStartCheck returned non-null, to deliver
     * onVideoPlayStart.
     */
    public static AdListener2 getListenerForPlayStart(KsFullScreenVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = wrapper.listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715155359689L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

}
