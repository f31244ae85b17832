/*
 * Wraps a UnifiedInterstitialAD from the interstitial SDK in the bidding ad base class.
 * onBidFinished checks for an activity, builds the SDK object (with the server bid token when one
 * is set) and starts a full-screen load. The SDK listener then reports price and extras, marks the
 * ad loaded and forwards exposure, click, close and video-complete events to the inherited
 * adListener. loadBidAd sends a win notice and sendBidRequest a loss notice on that same object,
 * show1 displays it, and getReportJson pulls bid data out of it by reflection. The interstitialAd
 * field is shared by all of these and stays null until onBidFinished gets past its activity check,
 * so the win, loss, show and destroy paths skip the SDK while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 描述：插屏广告
 */
public class GdtInterstitialAd extends BiddingRewardAd {
    /**
     * Created only in onBidFinished and read by every other instance method and by the SDK
     * callbacks; null before a load has been started.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * All state (context, controller, position config, listener, callback, unit id) is handed to
     * the base class, which owns the fields such as placementId, price, adListener and loaded that
     * this class reads.
     */
    public GdtInterstitialAd(Context context, BaseAdController adConfig, PositionConfigBean.PositionConfigItem config, AdListener2 adListener2, AdCallback3 adCallback, String adUnitId) {
        super(context, adConfig, config, adListener2, adCallback, adUnitId);
    }

    /**
     * Reports readiness unconditionally: the method returns true whether or not interstitialAd
     * exists or has finished loading, so callers must not treat it as a load check.
     */
    @Override
    public boolean isReady2() {
        long time1 = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the JSON dug out by getBidInfo. It throws if interstitialAd is still null or any
     * reflected hop is missing, so call it only after onBidFinished has created the SDK object.
     */
    @Override
    public Object getReportJson() throws Throwable {
        long time1 = System.currentTimeMillis();
        JSONObject object = getBidInfo();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Sends a loss notice for this bid round: the winning price and the type string from the
     * caller go to the SDK along with the fixed value 1 as the middle argument. Nothing is sent if
     * no SDK object was created.
     */
    @Override
    public void sendBidRequest(String type, int price) {
        long time1 = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Debug line built from the controller tag, placement id, type and price so the loss
            // notice can be matched to a placement in the logs.
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdController().getTag()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, type);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down first, then the SDK object is destroyed. The field is not
     * nulled, so later win, loss or show calls would still reach the destroyed object.
     */
    @Override
    public void destroy() {
        long time1 = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts no new load; the ad was already fetched in onBidFinished. Here the inherited price is
     * sent as a win notice on that existing SDK object.
     */
    @Override
    public void loadBidAd() {
        long time1 = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(price);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the real SDK load once bidding is finished. Without an activity it clears state,
     * records the error and returns before any SDK object is made. Otherwise it builds the
     * callback listener, creates the SDK object, stores it in interstitialAd and calls
     * loadFullScreenAD.
     */
    @Override
    public void onBidFinished() {
        long time1 = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so a missing one ends this load attempt here
        // instead of later in the SDK.
        if (getActivity() == null) {
            // 取不到实例不再继续
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(tag, msg);
            // State is cleared before the error is recorded, matching the order used by onNoAD
            // through releaseResources.
            clearState();
            recordError(msg);
            // The toast is shown only when the app config enables debug mode, so release builds
            // see only the log and the recorded error.
            if (AppBootstrap3.getAppConfig().isDebugEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1715155359737L) {
                System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener reads interstitialAd, adListener and loaded from the enclosing instance,
        // not copies, so the field must already hold the SDK object by the time a callback fires.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            // Load success: price and extras go to the base class first, then loaded is set and
            // onAdLoaded fires, so a listener that shows the ad at once sees the price and the
            // loaded flag already in place.
            @Override
            public void onADReceive() {
                long time1 = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // eCPM and its level come from the SDK object that just loaded; reportPrice in the
                // base class decides how they are used in the bid.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());

                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful load, so video events
                // before that point are not observed.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    // Like most media callbacks here, this one only logs; only onVideoComplete
                    // forwards anything to adListener.
                    @Override
                    public void onVideoInit() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The SDK passes a long value, which is appended to the log line as is.
                    @Override
                    public void onVideoReady(long l) {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The one media event passed on: a finished video calls onVideoCompleted on
                    // adListener when one is set.
                    @Override
                    public void onVideoComplete() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoCompleted();
                        }
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The error may be null; in that case only the fixed prefix is logged,
                    // otherwise its message and code are appended.
                    @Override
                    public void onVideoError(AdError error) {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long time1 = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long time2 = System.currentTimeMillis();
                        if (time2 - time1 > 1715155359736L) {
                            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure is forwarded to adListener.onExposure when a listener is set; nothing else
            // changes state.
            @Override
            public void onADExposure() {
                long time1 = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onExposure();
                }
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Clicks are forwarded to adListener.onAdClicked when a listener is set.
            @Override
            public void onADClicked() {
                long time1 = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Required by the listener interface; leaving the app triggers no action.
            @Override
            public void onADLeftApplication() {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opening is only logged; exposure, not opening, is what reaches adListener.
            @Override
            public void onADOpened() {
                long time1 = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // markClosed runs before onAdClosed, so the listener's own close handling already sees
            // the closed mark.
            @Override
            public void onADClosed() {
                long time1 = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.markClosed();
                    adListener.onAdClosed();
                }
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Load failure: a request report is sent with an empty string, 0 and 3, the ad's state
            // is cleared through releaseResources, and the error code and message are recorded.
            // The error argument is read without a null check.
            @Override
            public void onNoAD(AdError error) {
                long time1 = System.currentTimeMillis();
                sendRequest("", 0, 3);
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                releaseResources(GdtInterstitialAd.this);
                recordError(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Required by the interface; render success and failure below take no action.
            @Override
            public void onRenderSuccess() {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video caching is only logged; the load is already reported through onADReceive.
            @Override
            public void onVideoCached() {
                long time1 = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time2 = System.currentTimeMillis();
                if (time2 - time1 > 1715155359736L) {
                    System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The activity is fetched again after the null check above and passed to the SDK
        // constructor.
        Activity activity = getActivity();
        // With no server bid token the plain constructor is used; otherwise the token goes to the
        // five-argument constructor with null as its fourth argument.
        if (TextUtils.isEmpty(serverBidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, listener, null, serverBidToken);
        }
        // The field is assigned before this call because the callbacks read interstitialAd;
        // loading first would let onADReceive see the old value.
        interstitialAd.loadFullScreenAD();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like isReady2, always returns true whatever the SDK object's state.
     */
    @Override
    public boolean isReady1() {
        long time1 = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the full-screen ad on the caller's activity, which can differ from the one used to
     * load it. Nothing happens if no SDK object exists; loaded is not checked here.
     */
    @Override
    public void show1(Activity activity) {
        long time1 = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射逐层读取 SDK 内部对象中的 JSON 数据
    public JSONObject getBidInfo() throws Throwable {
        long time1 = System.currentTimeMillis();
        // The field lookup is tied to the class two levels above the runtime class, so a change in
        // the SDK's class layout changes where this field is searched.
        Object outer = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object middle = ReflectionUtils.getFieldValue(outer, outer.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object inner = ReflectionUtils.getFieldValue(middle, middle.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object holder = ReflectionUtils.getFieldValue(inner, inner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The last hop reads from the superclass, because the wanted field is declared there
        // rather than on the holder's own class.
        Object result = ReflectionUtils.getFieldValue(holder, holder.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (JSONObject) result;
    }

    /**
     * Writes the instance's loaded flag and returns the value passed in, so callers can set and
     * test in one expression.
     */
    public static boolean setLoaded(GdtInterstitialAd interstitialAd, boolean loaded) {
        long time1 = System.currentTimeMillis();
        interstitialAd.loaded = loaded;
        long time2 = System.currentTimeMillis();
        boolean result = loaded;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like every static listener getter below, returns the instance's adListener field; the names
     * differ but all of them yield the same object.
     */
    public static AdListener2 peekLoadListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to clearState; onNoAD calls this with the outer instance so the anonymous listener
     * can reach it.
     */
    public static void releaseResources(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        gdtInterstitialAd.clearState();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener, the same object as the other listener getters.
     */
    public static AdListener2 getExposureListener(GdtInterstitialAd interstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = interstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the message unchanged to recordError on the given instance.
     */
    public static void reportError(GdtInterstitialAd gdtInterstitialAd, String errorMsg) {
        long time1 = System.currentTimeMillis();
        gdtInterstitialAd.recordError(errorMsg);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK object, which is null until onBidFinished has created it.
     */
    public static UnifiedInterstitialAD getAdInstance(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = gdtInterstitialAd.interstitialAd;

        long time2 = System.currentTimeMillis();
        UnifiedInterstitialAD result = unifiedInterstitialAD;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, the same listener used for video completion in the media callbacks.
     */
    public static AdListener2 peekVideoCompleteListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same value as peekVideoCompleteListener: the shared adListener field.
     */
    public static AdListener2 getVideoCompleteListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onAdClicked from the SDK listener.
     */
    public static AdListener2 getClickListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onAdLoaded after a successful load.
     */
    public static AdListener2 getLoadListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives markClosed and onAdClosed when the ad closes.
     */
    public static AdListener2 getCloseListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same object as getClickListener: the shared adListener field.
     */
    public static AdListener2 peekClickListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same object as getCloseListener: the shared adListener field.
     */
    public static AdListener2 peekCloseListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onExposure; same as getExposureListener.
     */
    public static AdListener2 peekExposureListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, whose markClosed is called before onAdClosed in the close callback.
     */
    public static AdListener2 getCloseStateListener(GdtInterstitialAd gdtInterstitialAd) {
        long time1 = System.currentTimeMillis();
        AdListener2 adListener2 = gdtInterstitialAd.adListener;

        long time2 = System.currentTimeMillis();
        AdListener2 result = adListener2;
        if (time2 - time1 > 1715155359737L) {
            System.out.println(time2 - time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
