/*
 * Fetches two kinds of remote configuration through the base controller's request builder: a
 * content config for a slot, and a map of platform keys whose payload arrives as an encrypted
 * string. Each getter builds a ResponseLoader with newContentRequest(), attaches a parser through
 * parse(), and returns the loader; the caller adds callbacks and calls fetchData(), as update()
 * does before storing the key map in ContentKeyStore. mSessionId is shared by every callback and
 * parser of an instance: it is sent with each report event and stamped onto a parsed
 * ContentConfig. mUrl is written by getContentConfig and read later by its parser for debug
 * logging.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callbacks;
import unnamed.ConfigConstants;
import unnamed.ContentConfigParser;
import unnamed.ContentErrors;
import unnamed.ContentKeyStore;
import unnamed.EventReporter3;
import unnamed.LogUtil;
import unnamed.ReportHelper;
import unnamed.ResponseLoader;
import unnamed.RsaUtils;
import unnamed.StringDecoder;
import unnamed.TaskScheduler;

/**
 * 全局配置控制器
 *
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    // 会话id，配置请求id
    private String mSessionId = ReportHelper.generateRequestId();
    // 请求路径，调试日志显示
    private String mUrl;

    /**
     * Only hands the context to the base controller; getContext() later returns its application
     * context.
     */
    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * 更新平台密钥配置
     *
     */
    public static void update(final Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Building and starting the request happens inside the Runnable given to
        // TaskScheduler.postToWorker, so update() itself returns without waiting for any response,
        // and the key store changes only later, in the success callback.
        TaskScheduler.postToWorker(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A new controller is created for each call, so it gets its own session id. The
                // success callback is set before fetchData() so it is in place before the request
                // can complete.
                new ContentNetworkController(context).getContentKeyConfig().setSuccessCallback(new Callbacks.ResponseListener<Map<String, ContentPlatformKey>>() {
                    @Override
                    public void onResponse(Map<String, ContentPlatformKey> response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Null comes from the parser when the body is missing or its data field is
                        // empty; the store is then left unchanged. An undecodable array instead
                        // yields an empty map, which is not null and so still reaches
                        // ContentKeyStore.update.
                        if (response == null) {
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1715155365201L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // 更新密钥库
                        ContentKeyStore.getInstance().update(response);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155365201L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).fetchData();
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1715155365201L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no teardown of its own; all cleanup is done by the base controller.
     */
    @CallSuper
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取内容配置，返回配置加载对象
     *
     */
    public ResponseLoader<ContentConfig> getContentConfig(@Nullable final String slotId) {
        long currentTimeMillis = System.currentTimeMillis();
        // The request body holds slotId under a single key. With org.json, putting a null value
        // removes that key, so a null slotId sends an empty object.
        JSONObject reqParamJson = new JSONObject();
        try {
            reqParamJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotId);
        } catch (JSONException e) {
            // A JSONException here is only logged, and the request still goes out with whatever
            // the body holds.
            LogUtil.logExceptionSilently(e);
        }
        // Kept in a field because the parser runs later and logs it; a second call before the
        // first response arrives overwrites it, so that log shows the newer URL.
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Failed requests trigger the error listener, which sends one report event carrying the
        // session id; no result is parsed in that case.
        ResponseLoader loader = newContentRequest()
                .setTag(mUrl)
                .setJsonObject(reqParamJson)
                .setResultCallback(new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                                .send();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155365201L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build()
                ;
        // The parser turns the raw JSONObject into a ContentConfig; each of its exits either
        // returns the config or sends an event and returns null.
        parse(loader, new ContentConfigParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig parse(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                // A missing body is reported with the session id and yields null rather than an
                // empty config.
                if (response == null) {
                    EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715155365202L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The org.json object is serialised back to text so that fastjson can bind it onto
                // the ContentConfig bean.
                String json = response.toString();
                ContentConfig config = JSON.parseObject(json, ContentConfig.class);
                // A null bind result is reported the same way as a missing body.
                if (config == null) {
                    EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715155365202L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The log string is only built when logging is on, and it includes the URL saved
                // in mUrl.
                if (LogUtil.isLoggingEnabled()) {
                    LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                }
                // The session id is stamped before the success event so that the reported config
                // carries the same id as any earlier error events from this controller.
                config.setSessionId(mSessionId);
                EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .report(config)
                        .send();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155365202L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 获取平台密钥配置：服务器返回的加密串解密后转换成平台键值对
     *
     */
    public ResponseLoader<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        // This request sets no JSON body; it only carries a tag, a timeout value and one extra
        // parameter.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ResponseLoader loader = newContentRequest()
                .setTag(url)
                .setTimeout(1)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigConstants.maxIntText)
                .build()
                ;
        parse(loader, new ContentConfigParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> parse(JSONObject response) {
                long currentTimeMillis1 = System.currentTimeMillis();
                if (response == null) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1715155365202L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // optString gives an empty string when the field is absent, so an absent field and
                // an empty one both end in null.
                String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(data)) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1715155365202L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The encrypted text is passed to RsaUtils.decryptPrivate, and the decrypted text
                // is expected to be a JSON array of platform entries.
                String deData = RsaUtils.decryptPrivate(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (LogUtil.isLoggingEnabled()) {
                    LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + deData);
                }
                // LinkedHashMap keeps entries in the order they appear in the server array.
                Map<String, ContentPlatformKey> keyMap = new LinkedHashMap<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(deData);
                } catch (JSONException e) {
                    LogUtil.logExceptionSilently(e);
                }
                // Decrypted text that is not a JSON array gives an empty map, not null, so callers
                // can tell a bad payload from a missing one.
                if (jsonArray == null) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1715155365202L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return keyMap;
                }
                // One try block wraps the whole loop: a JSONException while parsing one entry's
                // card ends the loop, and the entries added before it are still returned.
                try {
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        // Each optString read gives an empty string for an absent field, so a
                        // ContentPlatformKey never holds null in these fields.
                        platformKey.platform = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.platformType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appKey = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The card field holds a JSON object encoded as a string, so it is parsed
                        // a second time; the card-derived fields are left unset when it is empty.
                        String card = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(card)) {
                            JSONObject obj = new JSONObject(card);
                            platformKey.appPartner = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appWebKey = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appSecureKey = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure-key field is empty, a second card field is used
                            // instead.
                            if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                platformKey.appSecureKey = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one particular platform value, appId is taken from the card,
                            // replacing the value read from the entry itself.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformKey.platform)) {
                                platformKey.appId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The key joins platform and platformType, e.g. platform "x" with
                        // platformType "1" gives "x1". A later entry with the same pair replaces
                        // the earlier value, but LinkedHashMap keeps the key in its first
                        // position.
                        keyMap.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                } catch (JSONException e) {
                    LogUtil.logExceptionSilently(e);
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1715155365202L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return keyMap;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the base controller with this controller's function name, taken from
        // StringDecoder.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        // The application context is returned instead of the stored one, so callers never hold on
        // to a shorter-lived context through this getter.
        Context applicationContext = mContext.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }

    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // The host value comes from ContentErrors.getNetworkStatusHint(); the base builds request
        // URLs from getHost().
        String host = ContentErrors.getNetworkStatusHint();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Lifecycle events are passed straight to the base controller, which decides what each
        // event does.
        super.onStateChanged(source, event);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSessionId(String id) {
        long currentTimeMillis = System.currentTimeMillis();
        // The callbacks and parsers read mSessionId when they run, not when they were created, so
        // the new id also applies to reports from loaders built before this call that have not yet
        // finished.
        mSessionId = id;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155365202L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
