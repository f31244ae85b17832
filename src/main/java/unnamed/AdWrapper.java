/*
 * Wraps an AdLoadController2 and relays each event it reports, first to one optional primary
 * listener and then to every listener in a list. The constructor builds the controller with an
 * anonymous AdListener that does this relaying. Public methods such as load, showAd, bindActivity,
 * recycle, destroy, cancel and stop each make one controller call. onResume and onPause set the
 * active flag and query the shared AdPreloader with this wrapper; on a false answer they post a
 * controller call to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告封装类
 */
public class AdWrapper {
    /**
     * Created once in the constructor; every public operation goes through it.
     */
    private final AdLoadController2 loader;
    /**
     * Set to true by onResume and to false by onPause; within this class it is only read by
     * isActive.
     */
    private boolean active = false;
    /**
     * Copy-on-write, so the relay loops can iterate while another thread adds listeners; nothing
     * in this class removes entries, and adding the same listener twice notifies it twice.
     */
    private final List<AdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Primary listener, notified before the list for each relayed event; it may be null.
     */
    private AdListener listener;

    /**
     * Uses a new default ViewConfig and no primary listener.
     */
    public AdWrapper(Context context, @NonNull StringHolder adKeyManager) {
        this(context, adKeyManager, new ViewConfig(), null);
    }

    public AdWrapper(Context context, @NonNull StringHolder adKeyManager, ViewConfig options) {
        this(context, adKeyManager, options, null);
    }

    public AdWrapper(Context context, @NonNull StringHolder adKeyManager, ViewConfig options, AdListener listener) {
        // 将传入的全局广告监听器赋值给成员变量
        this.listener = listener;
        // The relay reads AdWrapper.this.listener when each event fires, not at construction, so a
        // later setListener applies to the events that follow it.
        loader = new AdLoadController2(context, adKeyManager, options, new AdListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = getLoader(AdWrapper.this).getPlaceId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Order is the primary listener, then the list in insertion order; a listener that
                // throws stops the rest of that event's notifications.
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdLoaded();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = getLoader(AdWrapper.this).getPlaceId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdFailed(error);
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdFailed(error);
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onSkippedVideo();
                }
                for (AdListener adListener : listeners) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClicked() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdClicked();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdClicked();
                }
            }

            // Cache events end here and reach no listener.
            @Override
            public void onAdCached() {
            }

            @Override
            public void onAdShown() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdShown();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onAdImpression() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdImpression();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onAdClosed() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdClosed();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdStarted() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdStarted();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdStarted();
                }
            }

            @Override
            public void onAdExposed() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdExposed();
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdExposed();
                }
            }

            @Override
            public void onAdInfoReady(VersionInfo info) {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdInfoReady(info);
                }
                for (AdListener adListener : listeners) {
                    adListener.onAdInfoReady(info);
                }
            }

            // Error-detail and detail events are also not relayed to any listener.
            @Override
            public void onAdErrorDetail(AdError2 error) {

            }

            @Override
            public void onAdDetail(VersionInfo info) {

            }
        });
    }

    /**
     * Replaces the primary listener; passing null stops primary relaying while list listeners keep
     * receiving events.
     */
    public void setListener(AdListener listener) {

        // 将传入的全局广告监听器赋值给成员变量
        this.listener = listener;

    }

    public void addListener(AdListener listener) {

        // 将传入的广告监听器添加到广告监听器列表中
        this.listeners.add(listener);

    }

    /**
     * Only triggers controller initialization; the wrapper keeps no record of whether it has run.
     */
    public void load() {

        loader.scheduleInit();

    }

    /**
     * Goes to the controller's loadAd with the given options, separate from the ViewConfig passed
     * at construction.
     */
    public void showAd(Activity activity, ViewConfig options) {

        loader.loadAd(activity, options);

    }

    public void bindActivity(Activity activity) {

        loader.loadForActivity(activity);

    }

    public boolean isActive() {
        return active;
    }

    /**
     * The flag is set before the asynchronous preloader query, so isActive reports true even while
     * that query is pending.
     */
    public void onResume() {
        active = true;

        StringDecoder.decode(new byte[]{},
                new byte[]{});

        final String key = loader.getPlaceId() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // A true answer changes nothing here; a false answer schedules applyFlag128Config. A null
        // Boolean would throw when it is unboxed in the if test.
        AdPreloader.getInstance().preload(this, new BoolCallback<Boolean>() {
            @Override
            public void onResult(Boolean hasValid) {
                if (hasValid) {

                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = loader.getPlaceId() + StringDecoder.decode(new byte[]{}, new byte[]{});

                } else {

                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = loader.getPlaceId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    // Runs later through MainThreadHelper, not inside the preloader callback.
                    MainThreadHelper.post(loader::applyFlag128Config);
                }
            }
        });
    }

    /**
     * Asks the controller each time, so it returns whichever loader the controller holds now.
     */
    public AdLoader getAdLoader() {
        return loader.getCurrentLoader();
    }

    /**
     * 获取当前广告ID。
     *
     * @return 当前广告的Key
     */
    public String getAdKey() {
        return loader.getPlaceId();
    }

    /**
     * Mirrors onResume, but on a false answer it posts logAndReset, the same call stop makes
     * directly.
     */
    public void onPause() {
        active = false;

        StringDecoder.decode(new byte[]{},
                new byte[]{});

        final String key = loader.getPlaceId() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdPreloader.getInstance().preload(this, new BoolCallback<Boolean>() {
            @Override
            public void onResult(Boolean hasValid) {
                if (hasValid) {

                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = loader.getPlaceId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                } else {

                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = loader.getPlaceId() + StringDecoder.decode(new byte[]{}, new byte[]{});

                    MainThreadHelper.post(loader::logAndReset);
                }
            }
        });
    }

    /**
     * recycle, destroy, cancel and stop each make a single controller call and leave the active
     * flag and the listeners unchanged.
     */
    public void recycle() {
        loader.refreshCurrentLoader();
    }

    public void destroy() {
        loader.notifyAdClosed();
    }

    public void cancel() {
        loader.notifyConfigChanged();
    }

    public void stop() {
        loader.logAndReset();
    }

    public ViewConfig getOptions() {
        return loader.getAdRequest();
    }

    public AdSourceConfig getAdInfo() {
        return loader.getAdInfo2();
    }

    /**
     * Unlike showAd, no ViewConfig is passed; showAdWithCallback receives a fixed second argument
     * of -1.
     */
    public void showDefault(Activity activity) {
        loader.showAdWithCallback(activity, -1);
    }

    /**
     * These static accessors let the anonymous relay and outside code reach private state.
     */
    public static AdListener getListener(AdWrapper wrapper) {
        return wrapper.listener;
    }

    /**
     * Returns the live list, so adding to it changes which listeners receive events.
     */
    public static List getListeners(AdWrapper wrapper) {
        return wrapper.listeners;
    }

    public static AdLoadController2 getLoader(AdWrapper wrapper) {
        return wrapper.loader;
    }
}
