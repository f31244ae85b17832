/*
 * Builds requests for the JuXiangWan and Xiaoman scene configurations. Each getter puts the scene
 * id and a fixed decoded value into a JSON body and resolves a URL from a decoded path with
 * getUrl. It then builds a request tagged with that URL and installs an anonymous
 * ContentConfigParser that maps the JSON response into a SceneConfig. The ResponseLoader is
 * returned without being run here; the caller starts it and receives the parsed SceneConfig.
 * Lifecycle handling comes from the base class, and destroy and onStateChanged here only delegate
 * to it.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentErrors;
import unnamed.ContentConfigParser;
import unnamed.StringDecoder;
import unnamed.LogUtil;
import unnamed.ResponseLoader;

public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Adds nothing to the base cleanup, which removes the lifecycle observer and then runs the
     * parent destroy.
     */
    @CallSuper
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        {
            super.destroy();
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365206L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Supplies the parent with a decoded constant as this controller's function name.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName;
        {
            funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365206L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return funName;
    }

    /**
     * The host given to the parent is whatever ContentErrors.getNetworkStatusText() returns at
     * call time.
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String networkStatusText;
        {
            networkStatusText = ContentErrors.getNetworkStatusText();
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365206L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return networkStatusText;
    }

    /**
     * Returns a loader for the JuXiangWan config of sceneId. sceneId is both sent in the body and
     * copied into the parsed result.
     */
    public ResponseLoader<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        ResponseLoader<SceneConfig> jXW;
        {
            JSONObject props = new JSONObject();
            // A JSONException is logged and swallowed, so the request still goes out with whatever
            // keys were added before the failure.
            try {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                LogUtil.logExceptionSilently(e);
            }
            // Declared final so the anonymous parser can capture it for its debug log; the same
            // value tags the request.
            final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ResponseLoader<SceneConfig> responseLoader = newContentRequest()
                    .setJsonObject(props)
                    .setTag(url)
                    .setTimeout(1)
                    .build();
            // A raw ContentConfigParser is passed, so convert receives and returns Object and must
            // cast its input.
            parse(responseLoader, new ContentConfigParser() {
                public SceneConfig parseJuXiangWanConfig(JSONObject object) {
                    long startTime = System.currentTimeMillis();
                    SceneConfig sceneConfig;
                    {
                        sceneConfig = new SceneConfig();
                        // A null response still yields a non-null SceneConfig, but every field
                        // stays at its default, including sceneId.
                        if (object == null) {
                            long wrongTime = System.currentTimeMillis() - startTime;
                            if (wrongTime > 1715155365206L) {
                                System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                            return sceneConfig;
                        }
                        // The full response and the URL are written only when LogUtil logging is
                        // enabled.
                        if (LogUtil.isLoggingEnabled()) {
                            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
                        }
                        // This runs regardless of the LogUtil setting and writes the whole
                        // response at error level on every parse.
                        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
                        // org.json's optString returns an empty string for a missing key, so
                        // absent fields become "" rather than null.
                        sceneConfig.adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.adInsertId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.placeId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.id = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.platformName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Taken from the method argument, not the response, so it is filled in
                        // whenever the response is non-null.
                        sceneConfig.sceneId = sceneId;
                    }

                    long wrongTime = System.currentTimeMillis() - startTime;
                    if (wrongTime > 1715155365206L) {
                        System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return sceneConfig;
                }

                @Override
                public Object convert(Object jsonObject) {
                    long startTime = System.currentTimeMillis();
                    SceneConfig jXW;
                    {
                        jXW = parseJuXiangWanConfig((JSONObject) jsonObject);
                    }
                    long wrongTime = System.currentTimeMillis() - startTime;
                    if (wrongTime > 1715155365206L) {
                        System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return jXW;
                }
            });
            // The loader now carries its parser, so its result is a SceneConfig once the caller
            // runs it.
            jXW = responseLoader;
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365206L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return jXW;
    }

    /**
     * Works the same way as getJuXiangWanConfig but uses its own decoded keys and path. Its parser
     * has no unconditional error-level log.
     */
    public ResponseLoader<SceneConfig> getXiaomanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        ResponseLoader<SceneConfig> xiaoman;
        {
            JSONObject props = new JSONObject();
            try {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                // As above, a failed put is only logged, and the request is still built.
                LogUtil.logExceptionSilently(e);
            }
            final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ResponseLoader<SceneConfig> responseLoader = newContentRequest()
                    .setJsonObject(props)
                    .setTag(url)
                    .setTimeout(1)
                    .build();
            parse(responseLoader, new ContentConfigParser() {
                public SceneConfig parseXiaomanConfig(JSONObject object) {
                    long startTime = System.currentTimeMillis();
                    SceneConfig sceneConfig;
                    {
                        sceneConfig = new SceneConfig();
                        // A null response returns a default SceneConfig without sceneId.
                        if (object == null) {
                            long wrongTime = System.currentTimeMillis() - startTime;
                            if (wrongTime > 1715155365206L) {
                                System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                            return sceneConfig;
                        }
                        // Here the response is logged only through the gated debug path.
                        if (LogUtil.isLoggingEnabled()) {
                            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
                        }
                        // Missing keys become empty strings through optString.
                        sceneConfig.adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.adInsertId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.placeId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.id = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sceneConfig.platformName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // sceneId is copied from the argument so the result names the scene that
                        // was requested.
                        sceneConfig.sceneId = sceneId;
                    }

                    long wrongTime = System.currentTimeMillis() - startTime;
                    if (wrongTime > 1715155365206L) {
                        System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return sceneConfig;
                }

                @Override
                public Object convert(Object jsonObject) {
                    long startTime = System.currentTimeMillis();
                    SceneConfig xiaoman;
                    {
                        // The cast passes null through to the null branch; any other
                        // non-JSONObject type fails here.
                        xiaoman = parseXiaomanConfig((JSONObject) jsonObject);
                    }
                    long wrongTime = System.currentTimeMillis() - startTime;
                    if (wrongTime > 1715155365206L) {
                        System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return xiaoman;
                }
            });
            xiaoman = responseLoader;
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365206L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return xiaoman;
    }

    /**
     * The base handler calls destroy() on ON_DESTROY, and virtual dispatch runs this class's
     * destroy, which then calls up to the base cleanup.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        {
            super.onStateChanged(lifecycleOwner, event);
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365206L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
