/*
 * Loads one KsAdSDK draw ad once bidding has finished, stores it with an interaction listener, and
 * later adds the ad's view to the container that BidLoader holds. Control runs from onBidFinished
 * through runWhenReady to loadDrawAd2, and then into the SDK callback. That callback either
 * reports failure through onLoadFailed and notifyLoadFailed, or stores the first ad, wires the
 * listener and calls onAdLoaded. showDrawView and getAdInfo both need a stored ad, so they belong
 * after a successful load. The static helpers take the presenter as an argument and read or write
 * its fields, and the anonymous callbacks reach most presenter state through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdPresenter extends BidLoader {

    /**
     * The first ad of the latest successful load. It is null until then, and showDrawView and
     * getAdInfo both read it.
     */
    private KsDrawAd drawAd;
    /**
     * Built in the load callback and kept here so that showDrawView can attach it again just
     * before the view is added to the layout.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to BidLoader and adds no setup of its own.
     */
    public KsDrawAdPresenter(Context context, BaseAdController positionConfig,
                             PositionConfigBean.PositionConfigItem positionBean,
                             AdListener2 adListener, ViewConfig adFactory,
                             String adDsp) {
        super(context, positionConfig, positionBean, adListener, adFactory, adDsp);
    }

    /**
     * Static bridge to the inherited onLoadFailed. The load callback uses it when the SDK returns
     * no usable ad.
     */
    public static void releaseAd(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        presenter.onLoadFailed();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Compares this call's own duration with a fixed threshold and prints only above it. A
        // short call skips the print, and the method's result is the same either way.
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited adListener field. getLoadListener, getShowListener, getClickListener,
     * getLoadedListener and getAdShowListener return that same field, so a null check made through
     * one of them covers a call made through another.
     */
    public static AdListener2 getAdListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = presenter.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited logTag, which onVideoPlayError uses as its log tag.
     */
    public static String getPositionId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reads the same field as getAdListener. The load callback null-checks through this helper
     * before it calls onAdLoaded through getLoadedListener.
     */
    public static AdListener2 getLoadListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = presenter.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the onVideoPlayEnd log line. Every helper here whose name ends in Id
     * returns this one field.
     */
    public static String getMediaId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the stored ad, which is null before a successful load. The load callback reads it
     * right after setDrawAd, so at that point it is non-null.
     */
    public static KsDrawAd getDrawAd(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        KsDrawAd ad = presenter.drawAd;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Supplies the log tag for onAdShow.
     */
    public static String getShowId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Gives the null check in onAdShow. The call that follows goes through getAdShowListener,
     * which reads the same field.
     */
    public static AdListener2 getShowListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = presenter.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Gives the guard in onAdClicked. The call that follows goes through getAdListener.
     */
    public static AdListener2 getClickListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = presenter.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The helper through which the load callback calls onAdLoaded, after getLoadListener has
     * confirmed the field is set.
     */
    public static AdListener2 getLoadedListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = presenter.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for onVideoPlayResume.
     */
    public static String getPlayResumeId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * The helper through which onAdShow forwards the exposure to adListener.
     */
    public static AdListener2 getAdShowListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = presenter.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Makes the same onLoadFailed call as releaseAd. The SDK's onError path calls it before
     * notifyError.
     */
    public static void dismissAd(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        presenter.onLoadFailed();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the message to the inherited notifyLoadFailed. notifyLoadError makes the same call
     * and is used on the empty-result path.
     */
    public static void notifyError(KsDrawAdPresenter presenter, String message) {
        long startTime = System.currentTimeMillis();
        presenter.notifyLoadFailed(message);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored interaction listener, which is null until a successful load has built
     * one.
     */
    public static KsDrawAd.AdInteractionListener getInteractionListener(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener listener = presenter.interactionListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for onAdClicked.
     */
    public static String getClickId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the ad and returns the same reference. A later successful load overwrites the ad
     * stored earlier.
     */
    public static KsDrawAd setDrawAd(KsDrawAdPresenter presenter, KsDrawAd ad) {
        long startTime = System.currentTimeMillis();
        presenter.drawAd = ad;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Supplies the tag for the first log line of onDrawAdLoad.
     */
    public static String getLoadId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the listener and returns the argument unchanged. A later load replaces the listener
     * stored earlier.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(KsDrawAdPresenter presenter,
                                                                        KsDrawAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        presenter.interactionListener = listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for the SDK onError callback.
     */
    public static String getErrorId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the log tag for onVideoPlayStart.
     */
    public static String getPlayStartId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Calls notifyLoadFailed after releaseAd when the SDK returns a null list, an empty list or a
     * null first ad.
     */
    public static void notifyLoadError(KsDrawAdPresenter presenter, String message) {
        long startTime = System.currentTimeMillis();
        presenter.notifyLoadFailed(message);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log tag for onVideoPlayPause.
     */
    public static String getPlayPauseId(KsDrawAdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        String tag = presenter.logTag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        // Hands loadDrawAd2 to the inherited runWhenReady instead of calling it directly, so the
        // request starts only when that method runs the lambda.
        runWhenReady(() -> loadDrawAd2());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 在界面上显示广告
     *
     * @param activity 用于获取广告view的activity
     */
    @Override
    public void showDrawView(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Needs both a loaded ad and an activity; if either is null, the call does nothing.
        if (drawAd != null && activity != null) {
            View view = drawAd.getDrawView(activity);
            // Adds the view only when it has no parent, so a repeated call does not add a view
            // that is already in a layout. The inherited container and its inner view group must
            // also both be non-null.
            if (view.getParent() == null && container != null &&
                    container.getContainer() != null) {
                // Attaches the stored listener again before the view goes on screen, so show and
                // click events are routed through this presenter.
                drawAd.setAdInteractionListener(interactionListener);
                // Asks the ad for its view a second time instead of reusing the local view; both
                // calls pass the same activity.
                container.getContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // drawAd must be set first, or getClass throws NullPointerException. If the runtime class
        // has no field of the decoded name, getDeclaredField throws NoSuchFieldException, and both
        // exceptions leave through the Throwable clause.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets field.get read the value even when the field is not public; without this call, a
        // private field would make get throw IllegalAccessException.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList leaves adInfo null. With several entries only
        // index 0 is returned, so a list of three yields its first element.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * 加载广告
     */
    private void loadDrawAd2() {
        long startTime = System.currentTimeMillis();
        // buildScene comes from BidLoader, and its built scene describes the request. The SDK
        // answers later through one of the two callbacks below, so this method returns before any
        // ad exists.
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                long startTime = System.currentTimeMillis();
                AppLog.logError(getLoadId(
                        KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Treats a null list, an empty list and a null first entry alike as failure:
                // onLoadFailed runs first, then notifyLoadFailed with a decoded message.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    releaseAd(KsDrawAdPresenter.this);
                    notifyLoadError(KsDrawAdPresenter.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Keeps only the first ad, so any further entries in the list are dropped.
                    setDrawAd(KsDrawAdPresenter.this, adList.get(0));
                    // Passes the ad's media extra info to the inherited handleExtraMap before any
                    // listener is wired up or the load is reported.
                    handleExtraMap(getDrawAd(KsDrawAdPresenter.this).getMediaExtraInfo());
                    //点击、曝光等回调通知
                    setInteractionListener(KsDrawAdPresenter.this, new KsDrawAd.AdInteractionListener() {
                        //广告曝光回调
                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(getShowId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Checks through getShowListener and calls through getAdShowListener.
                            // Both read adListener, so the check guards the call against a null
                            // listener.
                            if (getShowListener(KsDrawAdPresenter.this) != null) {
                                getAdShowListener(KsDrawAdPresenter.this).onAdShow();
                            }
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        //广告点击
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(getClickId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Forwards a click to adListener.onAdClicked only while that listener
                            // is set; otherwise the click is only logged.
                            if (getClickListener(KsDrawAdPresenter.this) != null) {
                                getAdListener(KsDrawAdPresenter.this).onAdClicked();
                            }
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        //广告播放开始回调
                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            // The playback start, pause, resume, end and error events are only
                            // logged, and none of them is passed on to adListener.
                            AppLog.logInfo(getPlayStartId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        //广告播放暂停
                        @Override
                        public void onVideoPlayPause() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(getPlayPauseId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        //广告播放恢复
                        @Override
                        public void onVideoPlayResume() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(getPlayResumeId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        //广告播放结束
                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(getMediaId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        //广告播放错误
                        @Override
                        public void onVideoPlayError() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(getPositionId(KsDrawAdPresenter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            if (duration > 1715155359691L) {
                                long elapsedTime = duration;
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });

                    // Attaches the new listener to the ad at once, so events that arrive before
                    // showDrawView attaches it again still reach this presenter.
                    getDrawAd(KsDrawAdPresenter.this).setAdInteractionListener(getInteractionListener(KsDrawAdPresenter.this));
                    // Reports success last, after the ad, the extra map and the listener are all
                    // in place, so a listener that shows the ad from onAdLoaded finds the state
                    // complete.
                    if (getLoadListener(KsDrawAdPresenter.this) != null) {
                        getLoadedListener(KsDrawAdPresenter.this).onAdLoaded();
                    }
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155359691L) {
                    long elapsedTime = duration;
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Logs the error code and message, joined by decoded strings, under the tag from
                // getErrorId.
                AppLog.logError(getErrorId(KsDrawAdPresenter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Follows the same order as the empty-result path: onLoadFailed first, then
                // notifyLoadFailed with one string. For example, code 5 and msg "x" give "5", then
                // the decoded string, then "x".
                dismissAd(KsDrawAdPresenter.this);
                notifyError(KsDrawAdPresenter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155359691L) {
                    long elapsedTime = duration;
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155359692L) {
            long elapsedTime = duration;
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
