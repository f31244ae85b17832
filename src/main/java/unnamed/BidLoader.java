/*
 * Runs server-to-server bidding for KsAdSDK ads and reports win results to tracking URLs.
 * requestBid checks canBid, gets a bid token from the KsAdSDK load manager using a scene from
 * buildScene, and sends it through the KuaiShouBiddingSource singleton. A good reply has its first
 * bid rewritten and saved as JSON in bidResponse, which later scenes carry, and then goes to
 * setupBidding. Errors are posted to the main thread, where they call fail and then
 * reportSecondWin. reportFirstWin and reportSecondWin fill placeholders in firstTrackUrl or
 * secondTrackUrl and send the request through ApiRequest5.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BidLoader extends BiddingAdLoader {

    private static final int STATE_READY = 1;
    private static final int STATE_BIDDING = 2;

    public BidLoader(Context ctx,
                     BaseAdController controller,
                     PositionConfigBean.PositionConfigItem positionConfigItem,
                     AdListener2 inter,
                     ViewConfig config,
                     String logTag) {
        super(ctx, controller, positionConfigItem, inter, config, logTag);
    }

    /**
     * Holds the JSON text of the rewritten bid response after a won bid. buildScene passes it to
     * every later scene while it is non-empty.
     */
    public String bidResponse;

    /**
     * 竞胜上报成功回调
     */
    private void logResponse(String res) {
        // Success listener for the request sent by reportFirstWin; it only writes a debug log
        // under logTag.
        AppLog.logDebug(
            logTag + StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * Static entry point used by the anonymous bid callback in requestBid, so every bid error goes
     * through postBidError and its hop to the main thread.
     */
    public static void reportBidErrorOn(BidLoader loader, String code, String msg) {loader.postBidError(code, msg);}

    /**
     * 错误处理
     *
     * @param e 错误对象
     */
    private void logRequestError(
        VolleyError e) {
        // Error listener for the reportFirstWin request. It logs only, so a failed report is not
        // retried and does not change the loader's state.
        AppLog.logDebug(logTag
                + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价错误
     */
    private void postBidError(String code, String msg) {
        // Moves error handling onto the main thread, so fail and reportSecondWin run there even
        // when the callback arrives on another thread.
        ThreadUtils2.runOnMain(() -> evaluateBidScript(code, msg));
    }

    /**
     * 竞价错误处理
     *
     * @param code 失败状态码
     * @param msg  失败原因
     */
    private void evaluateBidScript(String code, String msg) {
        // Once the loader is skipped, later bid errors are dropped and neither fail nor
        // reportSecondWin runs.
        if (skipped) {
            return;
        }
        // prepare() is called before fail(), the same order runWhenReady uses. The failure text
        // joins the code and the message with a decoded separator.
        prepare();
        fail(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        reportSecondWin();
    }

    /**
     * 获取竞价token
     */
    private String fetchBidToken(
    ) {
        // Without a load manager there is no token. requestBid then sees an empty token and
        // reports code 504.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager()
            .getBidRequestToken(buildScene().build());
    }

    /**
     * 竞胜报告
     */
    public static void notifyBidWin(
        BidLoader bidLoader, String bidResponse, Double ecpm, String winNoticeUrl, String lossNoticeUrl
    ) {
        // Passes the parsed win (the rewritten JSON, the price in yuan and both notice URLs) to
        // setupBidding in the base class.
        bidLoader.setupBidding(bidResponse, ecpm, winNoticeUrl, lossNoticeUrl);
    }

    @Override
    public void reportSecondWin() {
        // Does nothing when secondTrackUrl is null, so the error path and any other caller can
        // call this without checking.
        if (secondTrackUrl == null) {
            return;
        }
        int adn;
        // With no secondLoader the network is the empty string, and it then goes through the same
        // comparisons as any other value.
        String network =
            secondLoader != null ? secondLoader.getSource().getSourceType() :
                "";
        // adn is 1 only when the network equals one particular decoded value. Every other network,
        // including the empty one, gets 2.
        if (network.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adn = 1;
        } else {
            adn = 2;
        }
        String adnName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A network-specific adnName is chosen only when adn is 2. When adn is 1, the default
        // decoded name set above is kept.
        if (adn == 2) {
            if (network.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adnName =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (network.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adnName =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (network.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adnName =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                adnName =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // Fills three placeholders in order: secondPrice, the adn number and adnName. Each replace
        // is literal, so a placeholder that is missing from the URL is simply left out.
        String secondUrl = secondTrackUrl
            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(secondPrice))
            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(adn))
            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adnName);
        AppLog.logDebug(
            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + secondTrackUrl);
        AppLog.logDebug(
            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + secondUrl);
        ((ApiRequest5) ApiRequest5
            .newBuilder(AppBootstrap3.getAppContext())
            .setBody(secondUrl)
            .setSuccessListener(this::onScriptResult)
            .setErrorListener(this::logScriptError)
            .build())
            .execute();
    }

    /**
     * 针对上报二次回调进行成功处理
     */
    private void onScriptResult(
        String res) {
        AppLog.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    /**
     * 针对上报二次回调进行失败处理
     */
    private void logScriptError(
        VolleyError e) {
        AppLog.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void runWhenReady(
        Runnable runnable) {
        // The runnable runs only while the KsAdSDK load manager exists. Otherwise the loader fails
        // at once with a decoded message.
        if (KsAdSDK.getLoadManager() == null) {
            prepare();
            fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
    }

    @Override
    public boolean isReady() {
        // Readiness uses the same canBid check that requestBid uses to decide whether to bid.
        return canBid();
    }


    public KsScene.Builder buildScene() {
        // adId must be a decimal long; Long.parseLong throws NumberFormatException for anything
        // else, and that error reaches fetchBidToken and requestBid.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adId));
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            getPositionExtra());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            getPositionSign());
        builder.rewardCallbackExtraData(map);
        // A token is requested before any bid response is stored. Scenes built after a win carry
        // the saved response so the SDK can load the ad that won.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void requestBid() {
        // When bidding is not allowed, the loader ends the bid round through onBidFinished instead
        // of reporting an error.
        if (!canBid()) {
            onBidFinished();
            return;
        }
        String bidToken = fetchBidToken();
        if (TextUtils.isEmpty(bidToken)) {
            postBidError(String.valueOf(504),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The result arrives through ResultCallback6. onSuccess casts its data to
        // KuaiShouS2SBiddingBean.Resp, and transport errors are reported with code 510.
        KuaiShouBiddingSource.getInstance()
            .requestBid(bidToken, adId, signKey, new ResultCallback6() {
                @Override
                public void onSuccess(Object data) {
                    onBidResponse((KuaiShouS2SBiddingBean.Resp) data);
                }

                @Override
                public void onBidError(String err) {
                    reportBidErrorOn(BidLoader.this, String.valueOf(510), err);
                }

                /**
                 * 竞价成功处理
                 **/
                public void onBidResponse(KuaiShouS2SBiddingBean.Resp data) {
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = data.getKsOriginResponse();
                    String bidErrCode = String.valueOf(originResponse.getResult());
                    String bidErrMsg = originResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();
                    // A reply counts as a win only when its result equals 1 and it has at least
                    // one AdBids entry. Otherwise the server's code and message are reported, with
                    // 512 or a decoded text when either is empty.
                    if (originResponse.getResult() != 1L || adBidsList.isEmpty()) {
                        bidErrCode = TextUtils.isEmpty(bidErrCode) ? String.valueOf(512) : bidErrCode;
                        bidErrMsg = TextUtils.isEmpty(bidErrMsg) ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) : bidErrMsg;
                        reportBidErrorOn(BidLoader.this, bidErrCode, bidErrMsg);
                        return;
                    }
                    // Only the first bid is used; any further entries in the list are ignored.
                    KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                    String bidEcpmStr = String.valueOf(adBids.getBidEcpm());
                    if (TextUtils.isEmpty(bidEcpmStr)) {
                        bidErrCode = TextUtils.isEmpty(bidErrCode) ? String.valueOf(512) : bidErrCode;
                        bidErrMsg = TextUtils.isEmpty(bidErrMsg) ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) : bidErrMsg;
                        reportBidErrorOn(BidLoader.this, bidErrCode, bidErrMsg);
                        return;
                    }


                    String originWinNoticeUrl = adBids.getWinNoticeUrl();
                    //原始出价（单位：分）
                    long bidEcpm = adBids.getEcpm();
                    // An empty win URL is kept as it is. Otherwise the decoded placeholder is
                    // replaced by the raw ecpm, for example 1250.
                    String winNoticeUrl =
                        TextUtils.isEmpty(originWinNoticeUrl) ? originWinNoticeUrl :
                            originWinNoticeUrl.replace(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                String.valueOf(bidEcpm));
                    try {
                        // Rebuilds the protobuf so the first bid's bidEcpm equals its ecpm and it
                        // carries the filled win URL. An exception while building or printing JSON
                        // is reported as code 512.
                        originResponse = originResponse.toBuilder().setAdBids(0, originResponse.getAdBids(0)
                                .toBuilder()
                                .setBidEcpm(bidEcpm)
                                .setWinNoticeUrl(winNoticeUrl)
                                .build())
                            .build();
                        bidResponse = JsonFormat.printToString(originResponse);
                        // Converts the price to yuan, for example 1250 becomes 12.5, before
                        // passing it to notifyBidWin.
                        Double ecpm = adBids.getEcpm() / 100.0;
                        String lossNoticeUrl = adBids.getLossNoticeUrl();
                        notifyBidWin(BidLoader.this, bidResponse, ecpm, winNoticeUrl, lossNoticeUrl);
                    } catch (Exception e) {
                        bidErrCode = String.valueOf(512);
                        bidErrMsg =
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        bidErrMsg = TextUtils.isEmpty(bidErrMsg) ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) : bidErrMsg;
                        reportBidErrorOn(BidLoader.this, bidErrCode, bidErrMsg);
                    }
                }
            });
    }

    @Override
    public void bindAdInfo() {
        AdInfo adInfo;
        try {
            // The cast and getAdInfo may throw. Any Throwable is logged and the method returns
            // without touching AdUiHelper.
            adInfo = (AdInfo) getAdInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logError(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null) {
            if (adInfo.adBaseInfo != null) {
                // App ads set the title from appName plus the corporation and package name. Other
                // ads take their title from productName. The description is set in both cases.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    AdUiHelper.setTitle(adInfo.adBaseInfo.appName);
                    AdUiHelper.setCorporation(
                        adInfo.adBaseInfo.corporationName);
                    AdUiHelper.setPackageName(
                        adInfo.adBaseInfo.appPackageName);
                } else {
                    AdUiHelper.setTitle(adInfo.adBaseInfo.productName);
                }
                AdUiHelper.setDescription(
                    adInfo.adBaseInfo.adDescription);
            }
        }
    }

    public void handleExtraMap(
        Map<String, Object> extraMap) {
        // A null map or a missing key leaves the extra info unchanged.
        if (extraMap != null) {
            Object token = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (token != null) {
                AdUiHelper.setExtraInfo(token.toString());
            }
        }
    }

    /**
     * 竞胜上报
     */
    @Override
    public void reportFirstWin() {
        // Does nothing when firstTrackUrl is null.
        if (firstTrackUrl == null) {
            return;
        }
        AppLog.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + getFirstWinPrice());

        // Replaces the first placeholder with getFirstWinPrice() and the second with firstPrice.
        // Both values are turned into text with String.valueOf.
        String url = firstTrackUrl.replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(getFirstWinPrice()))
            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(firstPrice));
        AppLog.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        ((ApiRequest5) ApiRequest5
            .newBuilder(AppBootstrap3.getAppContext())
            .setBody(url)
            .setSuccessListener(this::logResponse)
            .setErrorListener(this::logRequestError)
            .build())
            .execute();
    }
}
