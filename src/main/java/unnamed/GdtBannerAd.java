/*
 * Wraps the SDK's UnifiedBannerView as one bidding slot. onBidFinished builds the view with a
 * listener and starts the load; the listener then reports price and extras on receipt and forwards
 * load, exposure, close and click events to the shared adListener. attachToActivity later puts the
 * loaded view into the configured container. The bid outcome reaches the view as a loss notice
 * from sendBidRequest or a win notice from loadBidAd, and both do nothing until onBidFinished has
 * created the view. Static accessors let the anonymous listener reach instance state through
 * GdtBannerAd.this.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广点通Banner广告
 */
public class GdtBannerAd extends BiddingRewardAd {
    /**
     * Stays null until onBidFinished finds an Activity, so most methods test it before use.
     * reflectBannerJson does not, and getBannerView can return it null.
     */
    private UnifiedBannerView bannerView;
    /**
     * Starts false and is set true at the end of the first onNoAD. Later no-ad callbacks then skip
     * the request, fallback and error report instead of repeating them.
     */
    private boolean loadFailed;

    /**
     * Adds no state of its own beyond the two fields above, which start as null and false; every
     * argument goes straight to the superclass constructor.
     */
    public GdtBannerAd(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem item,
                       AdListener2 adListener2, ViewConfig viewConfig, String currentAdId) {
        super(context, adController, item, adListener2, viewConfig, currentAdId);
    }

    /**
     * Returns reflectBannerJson's result typed as Object. Nothing is caught, so a reflection
     * failure, or a null bannerView before onBidFinished, propagates to the caller as the declared
     * Throwable.
     */
    @Override
    public Object getReflectedJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result;
        try {
            result = reflectBannerJson();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * Despite its name, this reports a lost bid rather than sending a request. It logs the source
     * type, position, adm and price, then calls sendLossNotification with the price, the constant
     * 1 and adm. When bannerView is still null, nothing is logged or sent.
     */
    @Override
    public void sendBidRequest(String adm, int price) {
        long startTime = System.currentTimeMillis();
        try {
            if (bannerView != null) {
                AppLog.logDebug(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adm + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
                bannerView.sendLossNotification(price, 1, adm);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs the superclass teardown before logging and destroying the view. The bannerView
     * reference is kept, so its null checks elsewhere still pass after this. attachToActivity's
     * removal callback also ends up here.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        try {
            super.destroy();
            AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (bannerView != null) {
                bannerView.destroy();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only sends the win notification with the inherited winPrice; the actual load already started
     * in onBidFinished. With no view yet, the call does nothing.
     */
    @Override
    public void loadBidAd() {
        long startTime = System.currentTimeMillis();
        try {
            if (bannerView != null) {
                bannerView.sendWinNotification(winPrice);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Needs an Activity, because the banner view is constructed with one. With one, the listener
     * and view are created and loadAD is called, and results arrive later through the listener
     * methods. Without one, the slot reports failure and moves on at once.
     */
    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        try {
            if (getActivity() != null) {
                UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        long startTime = System.currentTimeMillis();
                        try {
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode();
                            AppLog.logInfo(getPlacementId(GdtBannerAd.this), message);
                            if (!isLoadFailed(GdtBannerAd.this)) {
                                sendRequest("", 0, 3);
                                fallbackToNext(GdtBannerAd.this);
                                notifyError(GdtBannerAd.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                                setLoadFailed(GdtBannerAd.this, true);
                            }
                        } finally {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155359734L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADReceive() {
                        long startTime = System.currentTimeMillis();
                        try {
                            reportPrice(getBannerView(GdtBannerAd.this).getECPM(), getBannerView(GdtBannerAd.this).getECPMLevel());
                            applyExtras(getBannerView(GdtBannerAd.this).getExtraInfo());
                            // getLoadCheck and getLoadListener both return adListener, so the
                            // guard tests the same object that is then called.
                            if (getLoadCheck(GdtBannerAd.this) != null) {
                                getLoadListener(GdtBannerAd.this).onAdLoaded();
                            }
                        } finally {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155359734L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADExposure() {
                        long startTime = System.currentTimeMillis();
                        try {
                            // Same guard as in onADReceive: both accessors return adListener, and
                            // a null listener simply drops the exposure event.
                            if (getExposureCheck(GdtBannerAd.this) != null) {
                                getExposureListener(GdtBannerAd.this).onAdShowed();
                            }
                        } finally {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155359734L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADClosed() {
                        long startTime = System.currentTimeMillis();
                        try {
                            // Close events are forwarded only when adListener is non-null; nothing
                            // else about the slot changes here.
                            if (getCloseCheck(GdtBannerAd.this) != null) {
                                getCloseListener(GdtBannerAd.this).onAdClosed();
                            }
                        } finally {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155359734L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADClicked() {
                        long startTime = System.currentTimeMillis();
                        try {
                            // getClickListener and getClickCallback read one field, so a null
                            // listener skips the click callback.
                            if (getClickListener(GdtBannerAd.this) != null) {
                                getClickCallback(GdtBannerAd.this).onAdClicked();
                            }
                        } finally {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155359734L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                        // Leaving the application triggers no action; the body of the try is
                        // empty.
                        long startTime = System.currentTimeMillis();
                        try {
                        } finally {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155359734L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                };
                Activity activity = getActivity();
                // A null or empty bidToken selects the three-argument constructor. Otherwise the
                // five-argument form passes null as its fourth argument and the token as its
                // fifth.
                if (TextUtils.isEmpty(bidToken)) {
                    bannerView = new UnifiedBannerView(activity, adPositionId, bannerListener);
                } else {
                    bannerView = new UnifiedBannerView(activity, adPositionId, bannerListener, null, bidToken);
                }
                // Refresh is set to 0 before loadAD, so the setting is already in place for the
                // first load.
                bannerView.setRefresh(0);
                bannerView.loadAD();
            } else {
                // Without an Activity this follows part of onNoAD's path, loadNext and then
                // handleError with the logged message. It neither calls sendRequest nor sets
                // loadFailed.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfo(placementId, msg);
                loadNext();
                handleError(msg);
                // The toast appears only when the app config's clearLoginState() returns true; it
                // shows sourceName and the same message.
                if (AppBootstrap3.getAppConfig().clearLoginState()) {
                    Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + " " + msg, Toast.LENGTH_SHORT).show();
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports ready unconditionally, even before the view exists or when its load failed.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * All four checks must pass: a view, a config, a container, and a view without a parent. The
     * parent check keeps a second call from adding the same view again, since Android's addView
     * rejects a child that already has a parent. ViewRemoveHelper receives the container, the view
     * and a callback that runs destroy.
     */
    @Override
    public void attachToActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            if (bannerView != null && viewConfig != null && viewConfig.getContainer() != null && bannerView.getParent() == null) {
                viewConfig.getContainer().addView(bannerView);
                ViewRemoveHelper.attachRemoveListener(viewConfig.getContainer(), bannerView, () -> {
                    destroy();
                });
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads a JSONObject held deep inside the SDK's private fields by following a chain of reflected fields.
    public JSONObject reflectBannerJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        try {
            // Each step reads one named field from the previous object. Most lookups use the
            // object's own class; steps five, nine and ten use its superclass and step two its
            // grandparent, which is where the field is looked up. A null anywhere throws at the
            // next getClass(), and the final cast throws ClassCastException if the value is not a
            // JSONObject.
            Object first = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object second = ReflectionUtils.getFieldValue(first, first.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object third = ReflectionUtils.getFieldValue(second, second.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object fourth = ReflectionUtils.getFieldValue(third, third.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object fifth = ReflectionUtils.getFieldValue(fourth, fourth.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object sixth = ReflectionUtils.getFieldValue(fifth, fifth.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object seventh = ReflectionUtils.getFieldValue(sixth, sixth.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object eighth = ReflectionUtils.getFieldValue(seventh, seventh.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object ninth = ReflectionUtils.getFieldValue(eighth, eighth.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(ninth, ninth.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return jsonObject;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Lets the anonymous listener read the inherited placementId for its log line.
     */
    public static String getPlacementId(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.placementId;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * This and every other AdListener2 accessor in the class return the same adListener field, so
     * the Check and Listener pairs used in the callbacks test and call one object.
     */
    public static AdListener2 getCloseCheck(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public static AdListener2 getExposureCheck(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getLoadCheck(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getClickCallback(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Routes the listener's error message to the inherited handleError.
     */
    public static void notifyError(GdtBannerAd ad, String message) {
        long startTime = System.currentTimeMillis();
        try {
            ad.handleError(message);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Read by onNoAD to decide whether its failure path has already run.
     */
    public static boolean isLoadFailed(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.loadFailed;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the value just assigned; onNoAD ignores it.
     */
    public static boolean setLoadFailed(GdtBannerAd ad, boolean failed) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.loadFailed = failed;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Gives the listener access to the inherited loadNext, which moves on to the next source.
     */
    public static void fallbackToNext(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            ad.loadNext();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getClickListener(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getExposureListener(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getLoadListener(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getCloseListener(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adListener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Used by onADReceive for price, level and extras. It returns whatever bannerView holds at the
     * moment of the call, without a check.
     */
    public static UnifiedBannerView getBannerView(GdtBannerAd gdtBannerAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return gdtBannerAd.bannerView;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359734L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
