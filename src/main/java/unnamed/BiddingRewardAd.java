/*
 * Runs server-to-server bidding for a reward-video placement on top of BiddingAdLoader, and
 * reports its outcome. startBidding gets a buyer id from the GDT SDK and sends a bid through
 * GdtBiddingSource; the callback either records the first bid's price and notice URLs through
 * setupBidding, or clears the state, stores an error token built from a code and message, and
 * fires a loss report. Win and loss reports fill placeholders in the inherited firstTrackUrl or
 * secondTrackUrl and send the result with ApiRequest5. Requests and reports only run when adType
 * is MODE_BIDDING and biddingSwitch is ENABLED. When the switch is off, the loader-ready callbacks
 * call the subclass hooks loadBidAd and sendBidRequest instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingRewardAd extends BiddingAdLoader {

    /**
     * Marker replaced in a track URL by the price; sendRequest and reportFirstWin both substitute
     * it, writing an empty string when the price is 0.
     */
    private static final String INDEX_PLACEHOLDER = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Marker replaced by the token that sendRequest receives, such as the MD5 of the second
     * loader's source name.
     */
    private static final String TOKEN_PLACEHOLDER = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Marker replaced by the reason code that sendRequest receives: 1 from reportSecondWin, 4
     * after a failed bid.
     */
    private static final String FLAG_PLACEHOLDER = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Read once in the constructor, so later config changes don't affect this instance; every
     * bidding branch compares it with BidConstants.ENABLED.
     */
    public final int biddingSwitch;


    /**
     * Held weakly so this loader does not keep the activity alive; getActivity rebuilds it once
     * the referent is gone.
     */
    public WeakReference<Activity> activityRef;



    public BiddingRewardAd(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem config, AdListener2 listener, AdCallback3 callback, String token) {
        super(context, controller, config, listener, callback, token);
        // The switch must be set before any bidding method runs, since startBidding, sendRequest
        // and reportPrice all branch on it.
        biddingSwitch = AdConfigManager.getInstance().getBidType();
        // Fills activityRef right away, so later hasActivity checks find a cached activity while
        // it is still alive.
        getActivity();

    }

    /**
     * Error listener for the loss report sent by sendRequest; it only logs, so a failed report is
     * never retried.
     */
    private void handleError(final VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the anonymous bid callback hand the winning token, price and notice
     * URLs to setupBidding on this loader.
     */
    public static void notifyBidResult(BiddingRewardAd ad, String token, Double price, String nurl, String lurl) {
        long startTime = System.currentTimeMillis();
        ad.setupBidding(token, price, nurl, lurl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge from the bid callback to setBidToken, used to store the code-and-message error
     * token after a failed bid.
     */
    public static void reportBidToken(BiddingRewardAd ad, String data) {
        long startTime = System.currentTimeMillis();
        ad.setBidToken(data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the loss report from sendRequest; the response body is not parsed, only
     * a debug line is written.
     */
    private void logBidResponse(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to clearState, called by applyBidResult before the error token is stored.
     */
    public static void clearBidState(BiddingRewardAd ad) {
        long startTime = System.currentTimeMillis();
        ad.clearState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the win report sent by reportFirstWin; it logs and drops the error.
     */
    private void onBidError(final VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the win report from reportFirstWin; it receives the response body and
     * only logs.
     */
    private void onTokenResponse(String token) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the second loader's result with the MD5 of that loader's source name as token,
     * secondPrice as price and reason 1; sendRequest decides whether anything is actually sent.
     */
    @Override
    public void reportSecondWin() {
        long startTime = System.currentTimeMillis();
        sendRequest(Md5Util.md5(secondLoader.getFlow().getSourceName()), secondPrice, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the app id of the controller, which must be an AdSdkInitFlow or the cast throws
     * ClassCastException; startBidding passes this value as the first argument of requestBid.
     */
    public String getAdToken() {
        long startTime = System.currentTimeMillis();
        String appId = ((AdSdkInitFlow) getController()).getAppId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * A null map is ignored, and only a String value under the looked-up key is copied to the stg
     * label; values of any other type leave the label unchanged.
     */
    public void applyExtras(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        if (extras != null) {
            Object label = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (label instanceof String) {
                positionConfig.setStgLabel((String) label);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the request view in a TextViewDelegate, so callers get the delegate rather than the
     * view passed in.
     */
    @Override
    public BaseAdView wrapRequest(BaseAdView adView) {
        long startTime = System.currentTimeMillis();
        BaseAdView baseAdView = new TextViewDelegate(adView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdView;
    }

    /**
     * Goes through getActivity, so this check can also refresh the cached weak reference.
     */
    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        boolean result = getActivity() != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The base handling runs first; the subclass load then starts only if the loader is ready and
     * the bidding switch is off, because with the switch on the price comes from startBidding
     * instead.
     */
    @Override
    public void onFirstLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.onFirstLoaderReady(loader);
        if (isReady() && !isBiddable()) {
            loadBidAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The source type is decided by SourceTypeResolver from this instance, not stored here.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = SourceTypeResolver.resolveSourceType(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Returns the cached activity while it is alive. Otherwise it resolves one from the context,
     * falls back to the top activity, and caches the result.
     */
    public Activity getActivity() {
        long startTime = System.currentTimeMillis();
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        Activity found = ActivityUtils.getActivityByContext(context);
        if (found == null) {
            found = ActivityUtils.getTopActivity();
        }
        // The new reference is stored even when both lookups return null, so the caller can get
        // null and the next call looks up again.
        activityRef = new WeakReference<Activity>(found);
        Activity activity = activityRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    /**
     * Sends the loss report only when secondTrackUrl exists, adType is MODE_BIDDING and
     * biddingSwitch is ENABLED; otherwise it does nothing.
     */
    public void sendRequest(String token, int price, int reason) {
        long startTime = System.currentTimeMillis();
        if (secondTrackUrl != null && adType == BidConstants.MODE_BIDDING) {
            if (biddingSwitch == BidConstants.ENABLED) {
                // The substituted URL is written back to secondTrackUrl, so after one call the
                // markers are gone and a later call sends the same filled URL. A price of 350
                // becomes "350"; a price of 0 becomes an empty string.
                secondTrackUrl = secondTrackUrl.replace(INDEX_PLACEHOLDER, price == 0 ? "" : String.valueOf(price));
                secondTrackUrl = secondTrackUrl.replace(TOKEN_PLACEHOLDER, token);
                secondTrackUrl = secondTrackUrl.replace(FLAG_PLACEHOLDER, String.valueOf(reason));
                AppLog.logDebug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondTrackUrl);
                ((ApiRequest5) ApiRequest5.newBuilder(AppContext.getAppContext())
                        .url(secondTrackUrl)
                        .successListener(response -> logBidResponse(response))
                        .errorListener(error -> handleError(error))
                        .build()).send();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true here, whatever the switch or mode; isBiddable is the check that depends on the
     * configuration.
     */
    @Override
    public boolean isBiddingSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Picks the price source by mode. In bidding mode with the switch on, both arguments are
     * ignored and the price field, if set, is applied again.
     */
    public void reportPrice(int priceType, String priceValue) {
        long startTime = System.currentTimeMillis();
        if (adType == BidConstants.MODE_BIDDING) {
            if (biddingSwitch == BidConstants.ENABLED) {
                if (price != null) {
                    setPrice(price);
                }
            } else if (priceType != BidConstants.NO_VALUE) {
                setPrice(priceType / 100.0);
            }
        } else {
            // Outside bidding mode the text value is parsed; null or non-numeric text throws
            // inside the try and is swallowed, so the previous price stays.
            try {
                setPrice(Double.valueOf(priceValue));
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the response container in a BaseViewWrapper before it is returned to the caller.
     */
    @Override
    public BaseAdContainer wrapResponse(BaseAdContainer container) {
        long startTime = System.currentTimeMillis();
        BaseAdContainer baseAdContainer = new BaseViewWrapper(container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdContainer;
    }

    /**
     * True only when the configured switch equals ENABLED (1); this decides whether the
     * loader-ready callbacks skip the subclass hooks.
     */
    @Override
    public boolean isBiddable() {
        long startTime = System.currentTimeMillis();
        boolean result = biddingSwitch == BidConstants.ENABLED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Entry point of the server-side bid. With bidding off, or outside MODE_BIDDING, it clears
     * requestId and price and finishes at once through onBidFinished.
     */
    @Override
    public void startBidding() {
        long startTime = System.currentTimeMillis();
        if (adType == BidConstants.MODE_BIDDING) {
            if (biddingSwitch == BidConstants.ENABLED) {
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a buyer id no request can be built, so an error token is stored, the
                // state is cleared and the method returns without contacting GdtBiddingSource.
                if (TextUtils.isEmpty(buyerId)) {
                    setBidToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearState();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155359733L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The request carries the app id from getAdToken, the ad slot, the buyer id and
                // bodyText; the result comes back through onSuccess or onFailure below.
                GdtBiddingSource.getInstance()
                        .requestBid(
                                getAdToken(),
                                adSlot,
                                buyerId,
                                bodyText,
                                new Callback2() {

                                    // Uses only the first bid of the first seat. On any other path
                                    // the failure is reported through deliverResult.
                                    private void parseBidResponse(final GDTS2SBiddingBean.Resp resp) {
                                        long startTime = System.currentTimeMillis();
                                        String token = resp.getToken();
                                        List<GDTS2SBiddingBean.SeatBid> seatBids = resp.getSeatbidList();
                                        if (!seatBids.isEmpty()) {
                                            List<GDTS2SBiddingBean.Bid> bids = seatBids.get(0).getBidList();
                                            if (!bids.isEmpty()) {
                                                GDTS2SBiddingBean.Bid bid = bids.get(0);
                                                if (String.valueOf(bid.getPrice()) != null) {
                                                    try {
                                                        // The bid price is treated as hundredths, so a bid
                                                        // of 1500 gives 15.0. Any exception from
                                                        // notifyBidResult is caught and falls through to the
                                                        // failure path.
                                                        Double bidPrice = Double.valueOf(bid.getPrice() / 100.0);
                                                        notifyBidResult(BiddingRewardAd.this, token, bidPrice, bid.getNurl(), bid.getLurl());
                                                        long elapsed = System.currentTimeMillis() - startTime;
                                                        if (elapsed > 1715155359732L) {
                                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                        return;
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                        // Default failure code, used when the response has no seat
                                        // or bid and carries no no-bid reason.
                                        String code = String.valueOf(512);
                                        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                        // A non-empty no-bid reason replaces the default code, and
                                        // each known code appends its own text to the message;
                                        // unknown codes keep the base message.
                                        if (!TextUtils.isEmpty(resp.getNbr())) {
                                            code = resp.getNbr();
                                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            }
                                        }
                                        deliverResult(code, message);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1715155359732L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Schedules applyBidResult through ThreadUtils2.runOnMain, so
                                    // failures from onFailure and from parsing are handled the
                                    // same way.
                                    private void deliverResult(final String nbrField, final String refId) {
                                        long startTime = System.currentTimeMillis();
                                        ThreadUtils2.runOnMain(() -> applyBidResult(nbrField, refId));
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1715155359732L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // The state is cleared before the token is set, so the error
                                    // token is not wiped by clearState. The loss report then goes
                                    // out with an empty token, price 0 (an empty price in the URL)
                                    // and reason 4.
                                    private void applyBidResult(String nbrVal, String refVal) {
                                        long startTime = System.currentTimeMillis();
                                        clearBidState(BiddingRewardAd.this);
                                        // The stored token is the code, a separator and the
                                        // message, for example the 510 code with the text passed
                                        // to onFailure.
                                        BiddingRewardAd.reportBidToken(BiddingRewardAd.this, nbrVal + StringDecoder.decode(new byte[]{}, new byte[]{}) + refVal);
                                        sendRequest("", 0, 4);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1715155359732L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        long startTime = System.currentTimeMillis();
                                        deliverResult(String.valueOf(510), message);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1715155359732L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    // Parsing is scheduled through ThreadUtils2.runOnMain rather
                                    // than run in the caller's context.
                                    public void onResponse(final GDTS2SBiddingBean.Resp resp) {
                                        long startTime = System.currentTimeMillis();
                                        ThreadUtils2.runOnMain(() -> parseBidResponse(resp));
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1715155359732L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        long startTime = System.currentTimeMillis();
                                        onResponse((GDTS2SBiddingBean.Resp) result);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1715155359732L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }
                        );
            } else {
                // Same reset as the non-bidding branch below: no bid request, no price, and the
                // flow continues through onBidFinished.
                requestId = null;
                price = null;
                onBidFinished();
            }
        } else {
            requestId = null;
            price = null;
            onBidFinished();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK reward ad. The activity string and listener go straight to the RewardVideoAD
     * constructor, and a non-empty price string selects the constructors that take it.
     */
    public RewardVideoAD createRewardVideoAd(
            Context context,
            String activity,
            RewardVideoADListener token,
            String price
    ) {
        long startTime = System.currentTimeMillis();
        // 0 leaves the volume to the SDK, 1 mutes, anything else plays with sound
        Boolean volumeOn;
        if (videoMode != 0) {
            volumeOn = videoMode != 1;
        } else {
            volumeOn = null;
        }
        RewardVideoAD rewardVideoAd;
        // With no price string, videoMode 0 uses the constructor without a volume argument and
        // other modes pass volumeOn.
        if (TextUtils.isEmpty(price)) {
            if (volumeOn == null) {
                rewardVideoAd = new RewardVideoAD(context, activity, token);
            } else {
                rewardVideoAd = new RewardVideoAD(context, activity, token, volumeOn);
            }
        } else {
            // With a price string the five-argument constructor is required, so videoMode 0 passes
            // true for volume instead of leaving it to the SDK.
            if (volumeOn != null) {
                rewardVideoAd = new RewardVideoAD(context, activity, token, volumeOn, price);
            } else {
                rewardVideoAd = new RewardVideoAD(context, activity, token, true, price);
            }
        }
        // Server-side verification gets the user id and custom data from getUserId and
        // getCustomData on every ad built here.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getCustomData())
                .build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * A null listener is ignored. A BaseCallback gets the code and message wrapped in a
     * VersionInfo; any other listener gets only onFailure, without details.
     */
    public void notifyError(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof BaseCallback) {
                ((BaseCallback) listener).onError(new VersionInfo(code, message));
            } else {
                listener.onFailure();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies selected fields of the extra info into a new JSON object, then into the position
     * config in the finally block.
     */
    @Override
    public void restoreBidData() {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = null;
        try {
            // A value that is not a JSONObject throws ClassCastException, which is caught below;
            // extraInfo stays null and nothing is applied.
            JSONObject source = (JSONObject) getExtraInfo();
            if (source != null) {
                extraInfo = new JSONObject();
                extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // One field holds nested JSON text that is parsed again. Malformed text throws and
                // is caught below, but the three keys already copied are still applied in finally,
                // and the missing ones become null.
                JSONObject nested = new JSONObject(source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            if (AppContext.isDebug()) {
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (extraInfo != null ? extraInfo.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so restoring the bid data never makes the
            // caller fail.
            e.printStackTrace();
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception, so a partially built object still updates the config;
            // a key that is absent sets the field to null.
            if (extraInfo != null) {
                positionConfig.setExtraValue(extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                positionConfig.setExtraLabel(extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                positionConfig.setExtraTag(extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                positionConfig.setExtraDetail(extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                positionConfig.setExtraDetailLabel(extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After the base handling, and only when ready with the switch off, it chooses one of two
     * fixed tokens depending on the loader's source name and passes it with secondPrice to the
     * subclass.
     */
    @Override
    public void onSecondLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.onSecondLoaderReady(loader);
        if (isReady() && !isBiddable()) {
            String sourceToken = loader.getFlow().getSourceName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            sendBidRequest(sourceToken, secondPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win report only with a track URL, MODE_BIDDING and the switch on. Only the price
     * marker is replaced here, with firstPrice or an empty string for 0, and the result is written
     * back to firstTrackUrl.
     */
    @Override
    public void reportFirstWin() {
        long startTime = System.currentTimeMillis();
        if (firstTrackUrl != null && adType == BidConstants.MODE_BIDDING) {
            if (biddingSwitch == BidConstants.ENABLED) {
                firstTrackUrl = firstTrackUrl.replace(INDEX_PLACEHOLDER, firstPrice == 0 ? "" : String.valueOf(firstPrice));
                ((ApiRequest5) ApiRequest5.newBuilder(AppContext.getAppContext()).url(firstTrackUrl)
                        .successListener(response -> onTokenResponse(response))
                        .errorListener(error -> onBidError(error))
                        .build()).send();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook called from onSecondLoaderReady with a source token and secondPrice when the
     * bidding switch is off.
     */
    public abstract void sendBidRequest(String sourceToken, int price);
    /**
     * Subclass hook called from onFirstLoaderReady when the loader is ready and the bidding switch
     * is off.
     */
    public abstract void loadBidAd();

    /**
     * Shared constants: adType is compared with MODE_BIDDING, biddingSwitch with ENABLED, and
     * reportPrice uses NO_VALUE to mean that priceType carries no price.
     */
    public interface BidConstants {
        int MODE_BIDDING = 5;
        int ENABLED = 1;
        int STATE_ERROR = 2;
        int STATE_LOADED = 3;
        int STATE_PENDING = 4;
        int NO_VALUE = -1;
    }
}
