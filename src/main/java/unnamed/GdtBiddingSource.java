/*
 * Requests a server-to-server bid for one ad slot and delivers the result to a ResultCallback6 as
 * a protobuf GDTS2SBiddingBean.Resp. requestBid picks one of two paths on each call, based on a
 * flag in AdConfigManager. The JSON path builds a BidRequest object, serializes it with fastjson,
 * POSTs it through Volley, and copies the JSON response field by field into Resp builders. The
 * protobuf path builds a GDTS2SBiddingBean.Req directly and sends it with ProtoRequest, which
 * hands back a parsed Resp. Both paths fill the same device fields with the same
 * network-to-connection-code mapping, and callers reach the single instance through
 * InstanceHolder.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广点通 S2S 竞价来源。
 *
 * <p>根据配置选择两条链路之一获取出价数据：JSON 请求体 + JSON 响应（经 Volley 发送），
 * 或 Protobuf 请求/响应。</p>
 */
public final class GdtBiddingSource extends AdRequestBase {

    // 单例，经 InstanceHolder 获取
    private GdtBiddingSource() {
        // The constructor is private, so InstanceHolder is the only place an instance is made. The
        // mContext field read by the protobuf path is not declared in this class, so it is
        // inherited from AdRequestBase.
        super(AppBootstrap3.getAppContext());
    }

    /**
     * This override always returns null; the timing lines before the return do not change the
     * result.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359728L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The holder class is loaded on the first call here, and its static initializer builds the
     * instance at that point. The JVM's class-initialization rules make that happen once, even
     * when several threads call at the same time.
     */
    public static GdtBiddingSource getInstance() {
        long startTime = System.currentTimeMillis();
        GdtBiddingSource instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359728L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 请求竞价数据。
     *
     * @param appId       竞价 appId
     * @param slotId      广告位 slotId
     * @param buyerId     买家 ID
     * @param currentIp   设备 IP
     * @param callback    结果回调
     */
    public void requestBid(String appId, String slotId, String buyerId, String currentIp, ResultCallback6<GDTS2SBiddingBean.Resp> callback) {
        // Results never come back through the return value; they arrive later through
        // callback.onSuccess or callback.onError. currentIp is used only by the JSON path, so the
        // protobuf request carries no IP field.
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so a configuration change takes effect on the next
        // request without rebuilding the instance.
        if (AdConfigManager.getInstance().isJsonBiddingEnabled()) {
            sendBidRequest(appId, slotId, buyerId, currentIp, callback);
        } else {
            sendDirectBidRequest(appId, slotId, buyerId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359728L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== JSON 竞价 ====================

    /**
     * 发送 JSON 竞价请求，并把 JSON 响应转换为 {@link GDTS2SBiddingBean.Resp}。
     */
    private void sendBidRequest(String appId, String slotId,
                                 String buyerId, String currentIp,
                                 ResultCallback6<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();

        // 构建竞价请求
        BidRequest bidRequest = new BidRequest();
        // Both the request id and the impression id come from EventReporter4.getCurrentKey().
        bidRequest.id = EventReporter4.getCurrentKey();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.id = EventReporter4.getCurrentKey();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // The video size is the screen area available to the app, while the device block below
        // takes its height from the full screen height and its width from the app width.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = slotId;

        // Every request carries exactly one impression, wrapped in a one-element list because the
        // request model holds a list.
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.id = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Connection codes: ethernet becomes 1, WiFi 2, 2G 4, 3G 5 and 4G 6. Any other type, such
        // as none or unknown, falls to 0, and code 3 is never produced. For example, a phone on
        // WiFi sends connectionType 2. buildDirectDeviceInfo repeats this mapping, so the two must
        // be changed together.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // ifa holds the value from DeviceInfo.getImei, and didMd5 is the MD5 of that same value,
        // so the two always describe one identifier.
        device.ifa = DeviceInfo.getImei(AppBootstrap3.getAppContext());
        device.didMd5 = Md5Util.md5(device.ifa);
        device.ip = currentIp;

        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{},
                new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // These values are not null-guarded here, unlike the protobuf path. With fastjson's
        // default settings, null fields are left out of the serialized body instead of being sent
        // as null.
        deviceExt.oaid = AppBootstrap3.getPreferenceStore().getOaid();
        deviceExt.androidId = DeviceInfoHelper.getStoredDeviceId(AppBootstrap3.getAppContext());
        device.ext = deviceExt;
        bidRequest.device = device;

        BidRequest.Ext ext = new BidRequest.Ext();
        ext.buyerId = buyerId;
        bidRequest.extension = ext;

        // The URL is kept in a local so the success and error listeners can capture it for their
        // log lines.
        String requestUrl = StringDecoder.decode(new byte[]{},
                new byte[]{});

        try {
            // The body goes from fastjson text into an org.json JSONObject because Volley's
            // JsonObjectRequest takes an org.json body. If serialization or parsing throws, the
            // outer catch reports onError and nothing is queued.
            JSONObject reqBody = new JSONObject(JSON.toJSONString(bidRequest));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reqBody.toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request is a POST with the JSON body. The first lambda handles a parsed JSON
            // response, and the second handles any Volley error.
            JsonObjectRequest baseJsonRequest = new JsonObjectRequest(Request.Method.POST,
                    requestUrl,
                    reqBody,
                    response -> {
                        long requestEndTime = System.currentTimeMillis();
                        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // optString with a "" default means a missing top-level key yields an
                        // empty string in Resp rather than an exception.
                        try {
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(response.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), ""))
                                    .setBidid(response.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), ""))
                                    .setCur(response.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), ""))
                                    .setToken(response.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), ""))
                                    .setNbr(response.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), ""));
                            JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            // Non-object entries in the seatbid array are skipped. A seatbid
                            // without a bid array is still added, with no bids.
                            if (seatBidArray != null && seatBidArray.length() > 0) {
                                for (int i = 0; i < seatBidArray.length(); ++i) {
                                    JSONObject obj = seatBidArray.optJSONObject(i);
                                    if (obj == null) {
                                        continue;
                                    }
                                    GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                            .setSeat(obj.optString(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), ""));
                                    JSONArray bidArray = obj.optJSONArray(StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                    if (bidArray != null && bidArray.length() > 0) {
                                        for (int j = 0; j < bidArray.length(); ++j) {
                                            JSONObject obj2 = bidArray.optJSONObject(j);
                                            if (obj2 == null) {
                                                continue;
                                            }
                                            // The price text is parsed with Double.parseDouble. A
                                            // non-numeric price throws, and the catch below
                                            // discards the whole response and reports onError. A
                                            // bid without h or w takes the height and width sent
                                            // in this request's device block, for example the full
                                            // screen height for h.
                                            GDTS2SBiddingBean.Bid.Builder builder2 = GDTS2SBiddingBean.Bid.newBuilder()
                                                    .setPrice(Double.parseDouble(obj2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{},
                                                    new byte[]{}))))
                                                    .setLurl(obj2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setNurl(obj2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setId(obj2.optString(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), ""))
                                                    .setImpid(obj2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    ""))
                                                    .setCid(obj2.optString(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), ""))
                                                    .setCrid(obj2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setBundle(obj2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    ""))
                                                    .setH(obj2.optInt(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}),
                                                    bidRequest.device.height))
                                                    .setW(obj2.optInt(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), bidRequest.device.width));
                                            // Each bid is added to its own seatbid, so the Resp
                                            // keeps the response's nesting and order.
                                            seatBidBuilder.addBid(builder2.build());
                                        }
                                    }
                                    respBuilder.addSeatbid(seatBidBuilder.build());
                                }
                            }
                            // onSuccess runs only after every seatbid has been mapped, so a partly
                            // built Resp is never delivered.
                            callback.onSuccess(respBuilder.build());
                        } catch (Exception e) {
                            // Exception messages can be null, so onError may receive null here.
                            callback.onError(e.getMessage());
                        }
                        long requestTime = System.currentTimeMillis() - requestEndTime;
                        if (requestTime > 1715155359728L) {
                            System.out.println(requestTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }, error -> {
                long errorStartTime = System.currentTimeMillis();
                // The fixed default message is replaced by Volley's error message whenever an
                // error object is present.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errMsg = error.getMessage();
                }
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The error path logs the URL and message first, then notifies the caller.
                callback.onError(errMsg);
                long errorTime = System.currentTimeMillis() - errorStartTime;
                if (errorTime > 1715155359728L) {
                    System.out.println(errorTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
            // Adding to the small queue returns at once. The callbacks fire later, when Volley
            // delivers the response or the error.
            VolleyManager.getSmallQueue(AppBootstrap3.getAppContext()).add(baseJsonRequest);
        } catch (Exception e) {
            // Reached only when building the body or the request fails, before anything is queued.
            callback.onError(e.getMessage());
        }
        long requestTime = System.currentTimeMillis() - startTime;
        if (requestTime > 1715155359728L) {
            System.out.println(requestTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== Protobuf 竞价 ====================

    /**
     * 发送 Protobuf 竞价请求。
     */
    private void sendDirectBidRequest(String appId, String slotId, String buyerId,
                                      ResultCallback6<GDTS2SBiddingBean.Resp> callback) {
        // Every string goes through nullToEmpty because protobuf-java builder setters throw
        // NullPointerException on null. That is why this path guards values the JSON path passes
        // through unchanged. The request has one impression, the same video size as the JSON path,
        // and a device block from buildDirectDeviceInfo.
        long startTime = System.currentTimeMillis();
        // 构建请求参数
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(GDTS2SBiddingBean.Ext.newBuilder()
                        .setBuyerId(NullSafeStrings.nullToEmpty(buyerId)).build())
                .setApp(GDTS2SBiddingBean.App.newBuilder()
                        .setId(NullSafeStrings.nullToEmpty(appId))
                        .setBundle(NullSafeStrings.nullToEmpty(
                                AppUtils.getAppPackageName()))
                        .setName(NullSafeStrings.nullToEmpty(
                                AppUtils.getAppName())).build())
                .addImp(GDTS2SBiddingBean.Imp.newBuilder()
                        .setBidfloorcur(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .setTagid(NullSafeStrings.nullToEmpty(slotId))
                        .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                                .setH(ScreenUtils.getAppScreenHeight())
                                .setW(ScreenUtils.getAppScreenWidth()).build()).build())
                .setDevice(buildDirectDeviceInfo()).build();

        // 构建请求并执行
        ProtoRequest<GDTS2SBiddingBean.Resp> request = ProtoRequest.newBuilder(
                mContext,
                GDTS2SBiddingBean.Resp.getDefaultInstance())
                .withMessage(req)
                .withUrl(DeviceInfoHelper.buildSignature(
                        DeviceInfoHelper.getSecretKey(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})))
                .setRetryCount(1)
                .setListener(response -> {
                    // The response is converted to JSON text only when logging is enabled, which
                    // avoids printing the whole message on every call.
                    long listenerStartTime = System.currentTimeMillis();
                    if (AppLog.isEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                JsonFormat.printToString(response));
                    }
                    // The parsed Resp is passed through unchanged; no field mapping is needed,
                    // unlike the JSON path.
                    callback.onSuccess(response);
                    long listenerTime = System.currentTimeMillis() - listenerStartTime;
                    if (listenerTime > 1715155359728L) {
                        System.out.println(listenerTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long errorStartTime = System.currentTimeMillis();
                    // Only the error's message reaches the caller; the error object itself is not
                    // forwarded.
                    callback.onError(error.getMessage());
                    long errorTime = System.currentTimeMillis() - errorStartTime;
                    if (errorTime > 1715155359728L) {
                        System.out.println(errorTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build();
        // execute sends the built request. The outcome reaches the caller only through the
        // listener or the error listener set above.
        request.execute();
        long requestTime = System.currentTimeMillis() - startTime;
        if (requestTime > 1715155359728L) {
            System.out.println(requestTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建 Protobuf 请求的设备信息：终端硬件参数、网络状态、标识信息。
     */
    private GDTS2SBiddingBean.Device buildDirectDeviceInfo() {
        // 终端硬件参数
        int deviceHeight = ScreenUtils.getScreenHeight();
        // As in the JSON path, the height is the full screen height and the width is the app
        // screen width, so both paths report the same size.
        int deviceWidth = ScreenUtils.getAppScreenWidth();
        // 网络状态
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // This mapping matches the if-chain in sendBidRequest: ethernet 1, WiFi 2, 2G 4, 3G 5, 4G
        // 6, and anything else 0.
        int connectionType = networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET ? 1
                : networkType == NetworkUtils.NetworkType.NETWORK_WIFI ? 2
                : networkType == NetworkUtils.NetworkType.NETWORK_2G ? 4
                : networkType == NetworkUtils.NetworkType.NETWORK_3G ? 5
                : networkType == NetworkUtils.NetworkType.NETWORK_4G ? 6 : 0;
        // 标识信息
        String deviceIfa = DeviceInfo.getImei(AppBootstrap3.getAppContext());

        // Unlike the JSON device block, this one has no IP and no MD5 of ifa. Every nullable value
        // is wrapped in nullToEmpty, so the build cannot fail on a missing identifier.
        return GDTS2SBiddingBean.Device.newBuilder()
                .setUa(NullSafeStrings.nullToEmpty(DeviceInfo.getUserAgent()))
                .setH(deviceHeight)
                .setW(deviceWidth)
                .setConnectiontype(connectionType)
                .setIfa(NullSafeStrings.nullToEmpty(deviceIfa))
                .setMake(NullSafeStrings.nullToEmpty(Build.MANUFACTURER))
                .setModel(NullSafeStrings.nullToEmpty(Build.MODEL))
                .setOsv(NullSafeStrings.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(NullSafeStrings.nullToEmpty(
                                AppBootstrap3.getPreferenceStore().getOaid()))
                        .setAndroidId(NullSafeStrings.nullToEmpty(
                                DeviceInfoHelper.getStoredDeviceId(AppBootstrap3.getAppContext()))).build())
                .build();
    }

    /**
     * This class uses the holder idiom: the static field below is created when this class is first
     * loaded, not when the outer class is loaded.
     */
    public static class InstanceHolder {
        /**
         * The field is final and static, so after class initialization every caller sees the same
         * instance.
         */
        private static final GdtBiddingSource instance = new GdtBiddingSource();

        private InstanceHolder() {}

        /**
         * Returns the shared instance built during class initialization; no locking is needed,
         * because the JVM completes that initialization before any caller can read the field.
         */
        public static GdtBiddingSource getInstance() {
            long startTime = System.currentTimeMillis();
            GdtBiddingSource result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359728L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
