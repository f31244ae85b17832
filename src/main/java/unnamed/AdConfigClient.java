/*
 * Sends the SDK's configuration and reporting requests and hands replies to caller-supplied
 * listeners. Each public request method picks one of two encoded base URLs by the app's test-mode
 * flag and passes it through getNewUrl, which signs it with the secret key and getFunName's value.
 * requestAdConfig builds a protobuf request from the caller's parameters, the cached position
 * state and the ad-library version entry. It converts the protobuf reply into a
 * PositionConfigBean. The other methods send JSON bodies with a fixed Volley retry policy and
 * deliver the raw JSON reply.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 广告配置请求客户端
 */
public class AdConfigClient extends AdRequestBase {

    private static final String configKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public AdConfigClient(Context context) {
        super(context);
    }

    /**
     * 获取函数名称
     *
     * @return 函数名称
     */
    @Override
    public String getFunName() {
        final long begin = System.currentTimeMillis();
        // getNewUrl feeds this value into every signature together with the secret key and base
        // URL.
        String result = StringDecoder.decode(new byte[] {}, new byte[] {});
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * 获取新 URL
     *
     * @param baseUrl 基础 URL
     * @return 新 URL
     */
    @Override
    public String getNewUrl(String baseUrl) {
        final long begin = System.currentTimeMillis();
        // Every request method in this class routes its base URL through here, so the argument
        // order decides the signed URL of every request.
        String result = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getSecretKey(), getFunName(), baseUrl);
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * 请求广告配置
     *
     * @param requestInfo 请求信息
     * @param listener    成功监听器
     * @param errListener 错误监听器
     */
    public void requestAdConfig(AdConfigParams requestInfo, Callbacks.ResponseListener<PositionConfigBean> listener, Callbacks.ErrorListener errListener) {
        final long begin = System.currentTimeMillis();
        // The test-mode flag is read on each call, so switching modes affects the next request
        // without rebuilding the client.
        String url = AppContext.getAppConfig().isTestMode() ?
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {})) :
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Protobuf builder setters reject null strings, so the name, title and network name are
        // turned into empty strings first. The title is sent as the session id, realtime bid is
        // always true, and the caller's count goes into the realtime-bid-type field. The long
        // counter is narrowed to int, so a value above 2147483647 wraps.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(NullSafeStrings.nullToEmpty(requestInfo.getName()))
                .setSessionId(NullSafeStrings.nullToEmpty(requestInfo.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(NullSafeStrings.nullToEmpty(NetworkInfoHelper.getNetworkName(AppContext.getAppContext())))
                .setOperationCount((int) AdStateManager.getInstance().getCounter())
                .setRealTimeBidType(requestInfo.getCount());

        // The previous strategy id is sent only for positions already in the cache; otherwise the
        // field stays unset and only a debug line is written.
        if (AdCacheManager.containsPositionId(requestInfo.getName())) {
            builder.setPreStgId(NullSafeStrings.nullToEmpty(AdCacheManager.getAvailableStgId(requestInfo.getName())));
        } else {
            AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {})+requestInfo.getName(), StringDecoder.decode(new byte[] {}, new byte[] {})+requestInfo.getName()+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        AdVersionMap.VersionInfo adLibVersionInfo = AdVersionMap.loadEntry(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (adLibVersionInfo != null) {
            // Bid support is flagged only when the version entry exists and its code is at least
            // 220; a missing entry or code 219 leaves the field unset.
            if (adLibVersionInfo.code >= 220) {
                builder.setBidSupport(true);
            }
        }

        // Only a positive level is sent; zero or a negative level leaves the proto field at its
        // default.
        if (requestInfo.getLevel() > 0) {
            builder.setStgType(requestInfo.getLevel());
        }

        // Ratio and weights are optional; null leaves the cache price and the max-bid map out of
        // the request.
        if (requestInfo.getRatio() != null) {
            builder.setCachePrice(requestInfo.getRatio());
        }

        if (requestInfo.getWeights() != null) {
            builder.putAllMaxBidEcpmMap(requestInfo.getWeights());
        }

        // The policy stays null unless the strategy manager asks for a short timeout for this
        // position; the builder receives it as it is.
        ReportingRetryPolicy retryPolicy = null;

        if (AdStrategyManager.getInstance().shouldUseShortTimeout(requestInfo.getName())) {
            AdConfig4 config = AdCacheManager.loadPositionList();
            // The timeout comes from the cached position-list config, or 5000 ms when none is
            // cached; zero retries means a single attempt.
            int realtime = config != null ? config.requestTimeoutMs : 5000;

            retryPolicy = new ReportingRetryPolicy(realtime, 0, 1.0f);
        }

        // Only the success path is wrapped: the reply is converted to a PositionConfigBean and
        // dropped if no listener was given, while errors go straight to errListener.
        ProtoRequest<AdConfigProto.AdConfigResp> request = (ProtoRequest<AdConfigProto.AdConfigResp>) ProtoRequest
                .newBuilder(AppContext.getAppContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(adConfigResp -> {
                    final long lambdaBegin = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onResponse(ConfigConverter.toPositionConfigBean(adConfigResp));
                    }
                    final long lambdaCost = System.currentTimeMillis() - lambdaBegin;
                    if(lambdaCost > 1715155359872L) {
                        System.out.println(lambdaCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                })
                .setErrorListener(errListener)
                .build();
        request.send();
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sends an empty JSON body with Volley's DefaultRetryPolicy of 15000 ms and 3 retries; with
     * multiplier 1.0 each retry doubles the timeout, so attempts wait 15, 30, 60 and 120 s.
     */
    public void requestConfig(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errListener) {
        final long begin = System.currentTimeMillis();
        String baseUrl = AppContext.getAppConfig().isTestMode() ?
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {})) :
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

        JSONObject jsonObject = new JSONObject();

        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(AppContext.getAppContext())
                .setUrl(baseUrl)
                .setRequestData(jsonObject)
                .setSuccessListener(listener)
                .setErrorListener(errListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                .build();
        request.send();
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Built the same way as requestConfig, including the empty body and the retry policy; only the
     * two candidate base URLs differ.
     */
    public void fetchStatus(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errListener) {
        final long begin = System.currentTimeMillis();
        String baseUrl = AppContext.getAppConfig().isTestMode() ?
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {})) :
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

        JSONObject jsonObject = new JSONObject();

        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(AppContext.getAppContext())
                .setUrl(baseUrl)
                .setRequestData(jsonObject)
                .setSuccessListener(listener)
                .setErrorListener(errListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                .build();
        request.send();
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 事件打点
     *
     * @param positionId 广告位 ID
     * @param sessionId  会话 ID
     * @param listener   成功监听器
     * @param errListener 错误监听器
     */
    public void reportEvent(String positionId, String sessionId, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errListener) {
        // Sends one event for a position and session, carrying the same position state as
        // requestAdConfig but as JSON, and the counter stays a long.
        final long begin = System.currentTimeMillis();
        String baseUrl = AppContext.getAppConfig().isTestMode() ?
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {})) :
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // The URL is computed outside the try, so only failures while building or sending the body
        // reach errListener, wrapped in a VolleyError.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), positionId);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sessionId);
            // JSONObject.put with a null value removes the key, so a null network name leaves that
            // field out of the body.
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), NetworkInfoHelper.getNetworkName(AppContext.getAppContext()));
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdStateManager.getInstance().getCounter());

            // As in requestAdConfig, the strategy id is added only for cached positions, and the
            // bid flag only for a version code of at least 220.
            if (AdCacheManager.containsPositionId(positionId)) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCacheManager.getAvailableStgId(positionId));
            } else {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            AdVersionMap.VersionInfo adLibVersionInfo = AdVersionMap.loadEntry(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (adLibVersionInfo != null) {
                if (adLibVersionInfo.code >= 220) {
                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
                }
            }

            ApiRequest request = (ApiRequest) ApiRequest.newBuilder(AppContext.getAppContext())
                    .setUrl(baseUrl)
                    .setRequestData(jsonObject)
                    .setSuccessListener(listener)
                    .setErrorListener(errListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                    .build();
            request.send();

        } catch (Exception e) {
            errListener.onErrorResponse(new VolleyError(e));
        }
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reports only the operation counter, with the same retry policy and the same routing of build
     * or send exceptions to errListener.
     */
    public void reportOperationCount(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errListener) {
        final long begin = System.currentTimeMillis();
        String baseUrl = AppContext.getAppConfig().isTestMode() ?
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {})) :
                getNewUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdStateManager.getInstance().getCounter());

            ApiRequest request = (ApiRequest) ApiRequest.newBuilder(AppContext.getAppContext())
                    .setUrl(baseUrl)
                    .setRequestData(jsonObject)
                    .setSuccessListener(listener)
                    .setErrorListener(errListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                    .build();
            request.send();

        } catch (Exception e) {
            errListener.onErrorResponse(new VolleyError(e));
        }
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359872L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
