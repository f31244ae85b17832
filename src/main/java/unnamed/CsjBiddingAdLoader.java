/*
 * Runs a server-side bid for one ad placement and turns the result into an SDK ad request, then
 * fires the tracking URLs that follow a win or a load. requestBid sends the bid token, app id and
 * code id to the CsjBidRequest singleton. Its callback hops to the main thread, where
 * handleResponse stores the returned markup in adMarkup and passes the price and notice URLs to
 * setupBidding. Any failure goes through reportFailure and then handleFailure, which sends a
 * tracking event and the second-win report. buildAdSlot later reads adMarkup, so the bid must
 * finish before the slot is built for the bid to be attached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract because each ad format must supply its own bid token through getBidToken; the rest of
 * the bidding and tracking flow is shared.
 */
public abstract class CsjBiddingAdLoader extends BiddingAdLoader {

     /**
      * Bid markup returned by the last bid response; it is overwritten on every response, even a
      * failed one, so an empty value makes buildAdSlot skip withBid.
      */
     public String adMarkup;

     /**
      * When true, buildAdSlot calls supportRenderControl on the builder; nothing in this class
      * sets it.
      */
     public boolean renderControlEnabled;

     /**
      * Hands every argument to BiddingAdLoader unchanged; this class adds no construction logic of
      * its own.
      */
     public CsjBiddingAdLoader(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener, ViewConfig viewConfig, String extra) {
        super(context, baseAdController, positionConfigItem, adListener, viewConfig, extra);
    }

    /**
     * Success callback for each first-win tracking request sent by reportFirstWin; it only writes
     * a debug line and ignores the response body.
     */
    private void reportRequestSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Runs on the main thread through reportFailure. When trackingEnabled is set it returns
      * without doing anything. Otherwise it prepares bidding, sends a track event whose text joins
      * the code and description, and fires the second-win URLs.
      */
     private void handleFailure(String errorCode, String errorDesc) {
        long startTime = System.currentTimeMillis();
        if (this.trackingEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359617L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // prepareBidding runs before the track and second-win report, so bidding state is set up
        // again before failure tracking goes out.
        prepareBidding();
        sendTrack(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorDesc);
        reportSecondWin();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the load URLs sent by sendLoadUrls; it only logs, and the response is
     * not inspected.
     */
    private void reportBidSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Error callback for the second-win tracking requests; a failed request is only logged, never
      * retried, and does not change loader state.
      */
     private void onRequestError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Error callback for the load-URL requests from sendLoadUrls; it only logs.
      */
     private void onPrefetchError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Error callback for the first-win tracking requests; it only logs.
      */
     private void onReportError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Static bridge used from the anonymous bid callback so the parsed result reaches
      * setupBidding. The notice URL lists arrive already serialized as JSON array strings.
      */
     public static void applyBidResult(CsjBiddingAdLoader loader, String adMarkup, Double price, String winNoticeUrls, String lossNoticeUrls) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setupBidding(adMarkup, price, winNoticeUrls, lossNoticeUrls);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Success callback for each second-win tracking request; the response is logged, never
      * parsed.
      */
     private void reportBidResponse(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void preload() {
        long currentTimeMillis = System.currentTimeMillis();
        // Converts firstPrice by dividing by 1000 and then by 100. For example, 250000 becomes 250
        // and then 2.5.
        double d = (this.firstPrice / 1000.0d) / 100.0d;
        // When preload is off in the global config, the scaled price is written into a placeholder
        // inside adMarkup before loading. When preload is on, the markup is left as is and only
        // logged.
        if (!AdConfigManager.getInstance().isPreloadEnabled()) {
            this.adMarkup = this.adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(d));
            AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bidToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPendingTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bidToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPendingTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Base preload runs after the markup substitution, so any load it starts sees the updated
        // adMarkup.
        super.preload();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportSecondWin() {
        String mappedTag;
        long currentTimeMillis = System.currentTimeMillis();
        // Sends nothing unless second-win URLs exist and checkInitialized passes.
        if (this.secondTrackUrl != null && checkInitialized()) {
            AdLoader adLoader = this.secondLoader;
            if (adLoader != null) {
                // map the second loader's tag to the value placed into the tracking URL
                String tag = adLoader.getAdConfig().getTag();
                int index = -1;
                // Matches on hashCode first and then confirms with equals, because different
                // strings can share a hash. Each inner break leaves only the switch, and index
                // stays -1 for an unknown tag.
                switch (tag.hashCode()) {
                    case -1818601297:
                        if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 0;
                            break;
                        }
                        break;
                    case -660666483:
                        if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 1;
                            break;
                        }
                        break;
                    case 70423:
                        if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 2;
                            break;
                        }
                        break;
                    case 93498907:
                        if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 3;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 4;
                            break;
                        }
                        break;
                }
                // Turns index 0 to 4 into that tag's own replacement string. Index -1 (no match)
                // gives an empty string, as does a missing second loader below.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                mappedTag = index != 4 ? "" : StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else {
                                mappedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        } else {
                            mappedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    } else {
                        mappedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    mappedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                mappedTag = "";
            }
            // secondTrackUrl holds a JSON array of URL templates. If parsing returns null, no
            // request is sent.
            List<String> trackUrls = JSON.parseArray(this.secondTrackUrl, String.class);
            if (trackUrls != null) {
                for (String trackUrl : trackUrls) {
                    // Each template gets three placeholder substitutions in order: a fixed value,
                    // secondPrice, and the mapped tag. For example, a secondPrice of 300 is
                    // inserted as "300" wherever its placeholder appears.
                    String url = trackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.secondPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), mappedTag);
                    AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(this.secondPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + mappedTag);
                    ((TrackingRequest) TrackingRequest.newBuilder(AppContextProvider.getAppContext()).setUrl(url).setOnSuccess(response -> reportBidResponse(response)).setOnError(error -> onRequestError(error)).build()).execute();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Adds primeRit and adloadSeq to the slot only when auto-refresh is on in the global config;
      * otherwise the builder is left unchanged and only the code id is logged.
      */
     public void applyBuilderExtras(AdSlot.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isAutoRefresh()) {
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.primeRit + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adloadSeq);
            builder.setPrimeRit(this.primeRit).setAdloadSeq(this.adloadSeq);
        } else {
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Builds a single-ad request with deep links supported and orientation set to 1. The image
      * size defaults to the app screen in pixels and the express view size to the same screen in
      * dp.
      */
     public AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(appScreenWidth, appScreenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp(appScreenWidth), SizeUtils.px2dp(appScreenHeight)).setUserID(getUserId()).setMediaExtra(getMediaExtra()).setOrientation(1);
        // Extras, render control and the bid markup are applied after the defaults, so they add to
        // the base settings rather than being overwritten.
        applyBuilderExtras(builder);
        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }
        // The markup is attached only when the bid stored a non-empty adm; otherwise the slot is
        // built without a bid.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }
        // Splash ads size themselves to their container when it has been laid out. For example, a
        // 1080x1920 px container at density 3 gives express size 360x640 dp. A container with zero
        // width or height falls back to the screen size.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            ViewConfig viewConfig = this.viewConfig;
            if (viewConfig != null) {
                ViewGroup container = viewConfig.getContainer();
                if (container != null) {
                    int width = container.getWidth();
                    int height = container.getHeight();
                    if (width <= 0 || height <= 0) {
                        builder.setImageAcceptedSize(appScreenWidth, appScreenHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(appScreenWidth), SizeUtils.px2dp(appScreenHeight));
                    } else {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    }
                }
            }
        }
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

     /**
      * Takes a title and a description from the map and hands each to AdUiHelper only if it is a
      * String. Other types and absent keys are logged but ignored, and a null map does nothing.
      */
     public void processMapParams(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            Object title = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object description = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + title);
            AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
            if (title instanceof String) {
                AdUiHelper.setTitle((String) title);
            }
            if (description instanceof String) {
                AdUiHelper.setDescription((String) description);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendLoadUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base load URLs go out first, then each second-win template is sent with one
        // placeholder replaced.
        super.sendLoadUrls();
        List<String> trackUrls = JSON.parseArray(this.secondTrackUrl, String.class);
        if (trackUrls != null) {
            for (String trackUrl : trackUrls) {
                String url = trackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                ((TrackingRequest) TrackingRequest.newBuilder(AppContextProvider.getAppContext()).setUrl(url).setOnSuccess(response -> reportBidSuccess(response)).setOnError(error -> onPrefetchError(error)).build()).execute();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the server bid. An uninitialized loader ends bidding at once through onBidFinished.
     * An empty bid token fails with code 504 before any network call.
     */
    @Override
    public void requestBid() {
        long currentTimeMillis = System.currentTimeMillis();
        if (checkInitialized()) {
            if (TextUtils.isEmpty(getBidToken())) {
                reportFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359617L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            CsjBidRequest instance = CsjBidRequest.InstanceHolder.INSTANCE;
            String bidToken = getBidToken();
            String appId = this.appId;
            String codeId = this.codeId;
            String customParam = this.customParam;
            // Results may arrive off the main thread. Success is re-posted to the main thread
            // through dispatchResponse, while failure goes through reportFailure, which also posts
            // to the main thread.
            BidResultCallback callback = new BidResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    long currentTimeMillis = System.currentTimeMillis();
                    dispatchResponse((CSJS2SBiddingBean.Resp) result);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359577L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String message) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // An empty failure message is replaced by a default text, and the failure is
                    // reported with code 510.
                    if (TextUtils.isEmpty(message)) {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    CsjBiddingAdLoader.this.reportFailure(String.valueOf(510), message);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359577L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Runs on the main thread. The response counts as a win only when its status code
                // equals the expected success string and adm is non-empty.
                private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String statusCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }
                    // adm is stored before the status check, so a failed response still replaces
                    // any earlier markup.
                    CsjBiddingAdLoader.this.adMarkup = resp.getAdm();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(CsjBiddingAdLoader.this.adMarkup)) {
                        try {
                            // The price is read through its string form. If this parse or the call
                            // to setupBidding throws, the status code becomes 512 and the flow
                            // falls through to the failure report.
                            Double price = Double.valueOf(Double.parseDouble(String.valueOf(resp.getPrice())));
                            ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                            CsjBiddingAdLoader loader = CsjBiddingAdLoader.this;
                            CsjBiddingAdLoader.applyBidResult(loader, loader.adMarkup, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1715155359577L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            statusCode = String.valueOf(512);
                        }
                    }
                    // The failure report uses the response's own status code unless the catch
                    // above set 512, together with its description or a default text when that is
                    // empty.
                    String desc = resp.getDesc();
                    CsjBiddingAdLoader loader = CsjBiddingAdLoader.this;
                    if (TextUtils.isEmpty(desc)) {
                        desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    loader.reportFailure(statusCode, desc);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359577L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void dispatchResponse(CSJS2SBiddingBean.Resp resp) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ThreadUtils2.runOnMain(() -> handleResponse(resp));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359577L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // With unlisted access allowed in the global config, the custom request also carries
            // customParam; otherwise only the token, app id and code id are sent.
            if (AdConfigManager.getInstance().isAllowUnlisted()) {
                instance.requestCustomBid(bidToken, appId, codeId, customParam, callback);
            } else {
                instance.requestBid(bidToken, appId, codeId, callback);
            }
        } else {
            onBidFinished();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Posts the failure to the main thread so that handleFailure, and the tracking it fires, runs
      * there whichever thread reported it.
      */
     public final void reportFailure(String errorCode, String errorDesc) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMain(() -> handleFailure(errorCode, errorDesc));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /**
      * Creates a fresh TTAdNative from the SDK ad manager, bound to the loader's context, on each
      * call.
      */
     public TTAdNative createAdNative() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createAdNative;
    }

    /**
     * Reads ad details from the extra data. A nested JSON string under one key becomes adInfo, and
     * two more fields are copied into it from the outer object.
     */
    @Override
    public void reportAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adInfo = null;

        try {
            JSONObject extraData = (JSONObject) getExtraData();
            if (extraData != null && extraData.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adInfo = new JSONObject(extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdObject() != null) {
                AdUiHelper.setClassName(getAdObject().getClass().getName());
            }
        } finally {
            // The finally block fills AdUiHelper from whatever adInfo holds, so fields copied
            // before an exception are still published. When adInfo was never created, nothing is
            // set.
            if (adInfo != null) {
                AdUiHelper.setAdvertiser(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdUiHelper.setPermissions(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdUiHelper.setPrivacyUrl(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdUiHelper.setVersionName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdUiHelper.setDeveloper(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359617L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void reportFirstWin() {
        long currentTimeMillis = System.currentTimeMillis();
        // First-win URLs are sent exactly as stored, with no placeholder replacement, and only
        // when the list exists and the loader is initialized.
        if (this.firstTrackUrl != null && checkInitialized()) {
            List<String> trackUrls = JSON.parseArray(this.firstTrackUrl, String.class);
            if (trackUrls != null) {
                for (String url : trackUrls) {
                    ((TrackingRequest) TrackingRequest.newBuilder(AppContextProvider.getAppContext()).setUrl(url).setOnSuccess(response -> reportRequestSuccess(response)).setOnError(error -> onReportError(error)).build()).execute();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty token makes requestBid fail with code 504 without contacting the bid server.
     */
    public abstract String getBidToken();

    /**
     * Returns null here, so reportAdInfo records a class name only for a subclass that returns a
     * real ad object.
     */
    public Object getAdObject() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public boolean isPreloadEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
