/*
 * Sends server-side bid requests for a single ad slot and hands the result to a callback. Two
 * request shapes are supported: a signed-URL protobuf request, and a custom bid request with its
 * own schema. Both build the slot id the same way, from the device id, the app id and the ADX
 * position id. The custom response is converted into the same CSJS2SBiddingBean.Resp type, so
 * callers of either method handle one response type. Each method reports back only through the
 * success or failure listener registered on the ProtoRequest.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class CsjBidRequest extends AdRequestBase{

    /**
     * Holds the shared instance; the JVM creates INSTANCE when this holder class is first used.
     */
    public static class InstanceHolder {
        public static final CsjBidRequest INSTANCE = new CsjBidRequest();
    }

    /**
     * The application context from AppBootstrap3 is given to the base class, which supplies the
     * mContext used by both request builders.
     */
    public CsjBidRequest() {
        super(AppBootstrap3.getAppContext());
    }

    /**
     * A null token is sent as an empty string. The request carries exactly one ad-slot id, made of
     * fixed separators joined with the device id, appId and adxPosId. The URL is a signature
     * computed from the secret key.
     */
    public final void requestBid(String token, String appId, String adxPosId, ResultCallback6<CSJS2SBiddingBean.Resp> callback) {
		long startTime = System.currentTimeMillis();
        ProtoRequest<CSJS2SBiddingBean.Resp> request = ProtoRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .createRequest(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(NullSafeStrings.nullToEmpty(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap3.getDeviceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adxPosId)
                        .build())
                .setUrl(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getSecretKey(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setTimeout(1)
				.setSuccessListener(rsp -> {
					long callbackStart = System.currentTimeMillis();
                    // Printing the whole response as JSON is skipped when logging is off, so no
                    // time is spent formatting it.
                    if (AppLog.isEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(rsp));
                    }
                    // The protobuf response is passed to the callback as it arrived, with no
                    // conversion.
                    callback.onSuccess(rsp);
					long callbackEnd = System.currentTimeMillis();
					long callbackElapsed = callbackEnd - callbackStart;
					if(callbackElapsed > 1715155359635L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
				})
                .setErrorListener(error -> {
					long callbackStart = System.currentTimeMillis();
                    // Only the error message reaches the callback, so the error type and any
                    // status code are dropped.
                    callback.onFailure(error.getMessage());
					long callbackEnd = System.currentTimeMillis();
					long callbackElapsed = callbackEnd - callbackStart;
					if(callbackElapsed > 1715155359635L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
				}).build();
        request.execute();
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155359635L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

    }

    /**
     * Builds the same slot id as requestBid, but the request id comes from EventReporter4's
     * current key, and null token, ip or key values are sent as empty strings.
     */
    public final void requestCustomBid(String token, String appId, String adxPosId, String ip, ResultCallback6<CSJS2SBiddingBean.Resp> callback) {
		long startTime = System.currentTimeMillis();
        ProtoRequest<CSJS2SBiddingCustomBean.BidResponse> request = ProtoRequest.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).applyOption()
                .createRequest(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(NullSafeStrings.nullToEmpty(EventReporter4.getCurrentKey()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(NullSafeStrings.nullToEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap3.getDeviceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adxPosId)
                                .build())
                        .setSdkToken(NullSafeStrings.nullToEmpty(token))
                        .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTimeout(1)
                .setSuccessListener(rsp -> {
					long callbackStart = System.currentTimeMillis();
                    // This log runs every time, whether or not logging is enabled.
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(rsp));
                    // Status code, reason and description are always copied, so the callback still
                    // gets a Resp when there are no ads.
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(rsp.getStatusCode()).setReason(rsp.getReason()).setDesc(rsp.getDesc());
                    // Only the first ad is read. Its price is divided by 100.0; for example, a
                    // price of 250 becomes 2.5.
                    if (rsp.getAdsCount() > 0) {
                        builder.setPrice(rsp.getAds(0).getPrice() / 100.0);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta meta = rsp.getAds(0).getCreative();
                        // 不能确定winUrl和lossUrl都存在
                        if (meta.getWinNoticeUrlCount() > 0 || meta.getLossNoticeUrlCount() > 0) {
                            // The ad markup is copied only when at least one notice URL list is
                            // non-empty. With 0 win URLs and 2 loss URLs, the adm and both loss
                            // URLs are copied; with neither list present, the Resp keeps the price
                            // but has no adm.
                            builder.setAdm(meta.getAdm());
                            for (String url : meta.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(url);
                            }
                            for (String url : meta.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    callback.onSuccess(builder.build());
					long callbackEnd = System.currentTimeMillis();
					long callbackElapsed = callbackEnd - callbackStart;
					if(callbackElapsed > 1715155359635L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

                })
                .setErrorListener(error -> {
					long callbackStart = System.currentTimeMillis();
                    callback.onFailure(error.getMessage());
					long callbackEnd = System.currentTimeMillis();
					long callbackElapsed = callbackEnd - callbackStart;
					if(callbackElapsed > 1715155359635L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

                }).build();
        request.execute();
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155359635L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

    }

    @Override
    public String getFunName() {
		long startTime = System.currentTimeMillis();
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155359635L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );

        return null;
    }

}
