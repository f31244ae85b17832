/*
 * Requests a bid for one ad slot and hands the result to a ResultCallback6 as a
 * KuaiShouS2SBiddingBean.Resp. requestBid picks one of two paths from AdConfigManager on every
 * call. The direct path posts a JSON body through the small Volley queue and copies the JSON
 * reply, field by field, into the protobuf response. The server path sends a protobuf Req through
 * ProtoRequest to a signed URL, and the reply it gets back is already a Resp. Both paths report
 * failures to callback.onError as a message string. Every method also times itself and prints the
 * elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app context from AppBootstrap3 is captured at construction, and requestBidViaServer later
 * reads it back as mContext.
 */
public class KuaiShouBiddingSource extends AdRequestBase {

    /**
     * This is the holder idiom: the JVM creates instance when InstanceHolder is first initialized,
     * which happens on the first get call and is thread-safe under class-initialization rules.
     */
    public static class InstanceHolder {
        /**
         * Because the constructor reads AppBootstrap3.getAppContext, that context must already be
         * available when the first instance is requested.
         */
        private final static KuaiShouBiddingSource instance = new KuaiShouBiddingSource();

        private InstanceHolder() {

        }

        public static KuaiShouBiddingSource get() {
            // The same timing pattern repeats in every method: read the clock on entry and exit,
            // then print the difference plus decoded text only if it exceeds the constant.
            long KSFunctionEntryTime = System.currentTimeMillis();

            KuaiShouBiddingSource KSLocalBiddingSource = instance;

            long KSFunctionEndTime = System.currentTimeMillis();
            long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
            if (KSElapsedTime > 1715155359695l) {
                System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return KSLocalBiddingSource;
        }
    }

    public KuaiShouBiddingSource() {
        super(AppBootstrap3.getAppContext());
    }

    /**
     * getInstance delegates to the holder. The constructor is public, so instances made with new
     * are separate from this shared one.
     */
    public static KuaiShouBiddingSource getInstance() {
        long KSFunctionEntryTime = System.currentTimeMillis();

        KuaiShouBiddingSource KSLocalBiddingSource = InstanceHolder.get();

        long KSFunctionEndTime = System.currentTimeMillis();
        long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
        if (KSElapsedTime > 1715155359696l) {
            System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return KSLocalBiddingSource;
    }

    @Override
    public String getFunName() {
        long KSFunctionEntryTime = System.currentTimeMillis();

        // The name is a decoded constant, so every call returns the same text.
        String KSLocalFunName = StringDecoder.decode(new byte[]{}, new byte[]{});

        long KSFunctionEndTime = System.currentTimeMillis();
        long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
        if (KSElapsedTime > 1715155359696l) {
            System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return KSLocalFunName;
    }

    @Override
    public String getHost() {
        long KSFunctionEntryTime = System.currentTimeMillis();

        // The host value comes from DeviceInfoHelper.getSecretKey, which is the same value
        // requestBidViaServer passes as the first argument to buildSignature.
        String KSLocalHost = DeviceInfoHelper.getSecretKey();

        long KSFunctionEndTime = System.currentTimeMillis();
        long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
        if (KSElapsedTime > 1715155359696l) {
            System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return KSLocalHost;
    }

    /**
     * The body has three top-level string fields (input data, server token and tag ids) plus an
     * array holding exactly one impression for KSAdSlotId. It is queued as a BidRequestTask, and
     * the method returns once the task is added; the callback fires later from one of the two
     * lambdas.
     */
    private final void requestS2SBidding(String KSInputData, String KSAdSlotId, String KSServerToken, String KSTagIdsBodyParam, ResultCallback6<KuaiShouS2SBiddingBean.Resp> callback) {
        long KSFunctionEntryTime = System.currentTimeMillis();

        // 请求地址
        String KSLoggerTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        // This try covers only building and enqueuing the request. The response lambdas run later,
        // outside its scope, so each one does its own error handling.
        try {
            // 构造JSON请求体
            JSONObject KSRequestBody = new JSONObject();
            KSRequestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), KSServerToken);
            KSRequestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), KSTagIdsBodyParam);
            KSRequestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), KSInputData);
            // 构造广告位数组
            JSONArray KSImpressionsArray = new JSONArray();
            JSONObject KSImpression = new JSONObject();
            KSImpression.put(StringDecoder.decode(new byte[]{}, new byte[]{}), KSAdSlotId);  // 设置广告位ID
            // The second impression field is always the fixed value 1.
            KSImpression.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // put(0, …) on the new empty array fills index 0, so the array always has exactly one
            // element.
            KSImpressionsArray.put(0, KSImpression);  // 将单个广告位添加到数组
            KSRequestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), KSImpressionsArray);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + KSLoggerTag);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + KSRequestBody.toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 将请求任务添加到队列并执行
            VolleyManager.getSmallQueue(AppBootstrap3.getAppContext()).add(new BidRequestTask(1, KSLoggerTag, KSRequestBody,
                    // 成功回调处理
                    objRes_2 -> {

                        long KSFunctionEntryTime_2 = System.currentTimeMillis();

                        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + KSLoggerTag);
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + objRes_2.toString());
                        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


                        try {
                            // 提取基本信息
                            long result = objRes_2.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            String errorMsg = objRes_2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            long llsid = objRes_2.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            // 开始构建KS协议响应的子对象
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder KSLocalBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)                      // 设置结果状态
                                    .setErrorMsg(errorMsg)                  // 设置错误信息
                                    .setLlsid(llsid)
                                    .setEgid(objRes_2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCookie(objRes_2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))      // 设置Cookie
                                    .setImpAdInfo(objRes_2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))   // 设置广告信息
                                    .setExtra(objRes_2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));          // 设置扩展信息
                            // 处理广告竞价数组
                            JSONArray adBids = objRes_2.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A missing or empty bid array adds no bids. Entries that are not JSON
                            // objects are skipped by the null check, and the remaining bids keep
                            // their array order.
                            if (adBids != null && adBids.length() > 0) {
                                // 遍历所有竞价信息并添加到响应中
                                for (int i = 0; i < adBids.length(); i++) {
                                    JSONObject adBid = adBids.optJSONObject(i);
                                    if (null != adBid) {
                                        // Each bid falls back to -1 for the creative id, 0 for
                                        // both eCPM values and empty strings for the two notice
                                        // URLs.
                                        KSLocalBuilder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(adBid.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1))                        // 设置创意ID
                                                .setEcpm(adBid.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))                               // 设置eCPM
                                                .setBidEcpm(adBid.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))                           // 设置竞价eCPM
                                                .setWinNoticeUrl(adBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))  // 设置竞胜通知URL
                                                .setLossNoticeUrl(adBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")) // 设置竞败通知URL
                                                .build());
                                    }
                                }
                            }

                            // 构建最终响应并返回
                            callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder()
                                    .setRequestId("" + llsid)                         // 设置请求ID
                                    .setKsOriginResponse(KSLocalBuilder.build())     // 设置KS协议响应对象
                                    .build());
                        } catch (Exception ex) {

                            // Any exception raised while reading the reply or building the
                            // protobuf lands here. This includes one thrown from
                            // callback.onSuccess itself, in which case onError is also called. The
                            // message passed may be null.
                            callback.onError(ex.getMessage());
                        }

                        long KSFunctionEndTime_2 = System.currentTimeMillis();
                        long KSElapsedTime_2 = KSFunctionEndTime_2 - KSFunctionEntryTime_2;
                        if (KSElapsedTime_2 > 1715155359696l) {
                            System.out.println(KSElapsedTime_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    },
                    // 错误回调处理
                    objErr_2 -> {

                        long KSFunctionEntryTime_3 = System.currentTimeMillis();

                        // The message starts as a decoded default text and is replaced with the
                        // error's own message, which may be null, only when an error object is
                        // present.
                        String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (null != objErr_2) {
                            errMsg = objErr_2.getMessage();
                        }

                        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + KSLoggerTag);
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // 调用错误回调
                        callback.onError(errMsg);

                        long KSFunctionEndTime_3 = System.currentTimeMillis();
                        long KSElapsedTime_3 = KSFunctionEndTime_3 - KSFunctionEntryTime_3;
                        if (KSElapsedTime_3 > 1715155359696l) {
                            System.out.println(KSElapsedTime_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }));
        } catch (Exception ex) {
            // 捕获并处理请求构建过程中的异常
            callback.onError(ex.getMessage());
        }

        long KSFunctionEndTime = System.currentTimeMillis();
        long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
        if (KSElapsedTime > 1715155359696l) {
            System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * KSInputData set to null becomes an empty sdk token. Long.parseLong throws
     * NumberFormatException when KSAdSlotId is null or not numeric. That exception is not caught
     * here, so it reaches the caller of requestBid rather than the callback.
     */
    private void requestBidViaServer(String KSInputData, String KSAdSlotId, ResultCallback6<KuaiShouS2SBiddingBean.Resp> callback) {
        long KSFunctionEntryTime = System.currentTimeMillis();

        ((ProtoRequest) ProtoRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestData(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(NullSafeStrings.nullToEmpty(KSInputData))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(KSAdSlotId))
                                .build())
                        .build())
                .setUrl(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getSecretKey(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(resp -> {
                    long KSFunctionEntryTime_2 = System.currentTimeMillis();

                    // JsonFormat turns the response into text only when debug logging is on, so
                    // release builds skip that conversion.
                    if (AppLog.isDebugEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    // ProtoRequest was given Resp.getDefaultInstance as its prototype, so the
                    // listener receives a ready Resp and passes it on unchanged.
                    callback.onSuccess(resp);

                    long KSFunctionEndTime_2 = System.currentTimeMillis();
                    long KSElapsedTime_2 = KSFunctionEndTime_2 - KSFunctionEntryTime_2;
                    if (KSElapsedTime_2 > 1715155359696l) {
                        System.out.println(KSElapsedTime_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(objErr_2 -> {
                    long KSFunctionEntryTime_3 = System.currentTimeMillis();

                    callback.onError(objErr_2.getMessage());

                    long KSFunctionEndTime_3 = System.currentTimeMillis();
                    long KSElapsedTime_3 = KSFunctionEndTime_3 - KSFunctionEntryTime_3;
                    if (KSElapsedTime_3 > 1715155359696l) {
                        System.out.println(KSElapsedTime_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()).execute();

        long KSFunctionEndTime = System.currentTimeMillis();
        long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
        if (KSElapsedTime > 1715155359696l) {
            System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The route is read from AdConfigManager on every call, so a configuration change takes effect
     * on the next bid. Only the direct path uses the server token and KSTagIdsBodyParam; the
     * server path ignores the tag ids.
     */
    public final void requestBid(String KSInputData, String KSAdSlotId, String KSTagIdsBodyParam, ResultCallback6<KuaiShouS2SBiddingBean.Resp> callback) {
        long KSFunctionEntryTime = System.currentTimeMillis();

        if (AdConfigManager.getInstance().isAllowUnlisted()) {
            // 直接向KS服务器发起请求
            String KSServerToken = AdConfigManager.getInstance().getServerToken();
            requestS2SBidding(KSInputData, KSAdSlotId, KSServerToken, KSTagIdsBodyParam, callback);
        } else {
            // 通过服务器中转获取出价信息
            requestBidViaServer(KSInputData, KSAdSlotId, callback);
        }

        long KSFunctionEndTime = System.currentTimeMillis();
        long KSElapsedTime = KSFunctionEndTime - KSFunctionEntryTime;
        if (KSElapsedTime > 1715155359696l) {
            System.out.println(KSElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
