/*
 * Fetches a content configuration for a slot and hands it to a platform module. The module is
 * chosen first by the type of the stored target, then by the platform string in the response.
 * Callers chain setActivity, setSlotId and one target setter, then call fetchConfig. The network
 * controller reports back through onResponse or onErrorResponse on this same object. Each target
 * type accepts only its own platforms; an unmatched platform is reported as an error and passed to
 * onError as a VolleyError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * 内容加载入口类，拉取内容配置后按平台分发
 */
public class ContentAdLoader implements Callbacks.ResponseListener, Callbacks.ErrorListener {

    private final ContentNetworkController networkController;
    private final Context appContext;

    private Activity activity;
    private String slotId;
    
    // 支持多种目标类型：ContentConfig2、CacheConfig、TextInfo
    private Object target;

    public ContentAdLoader(Context appContext) {
        this.networkController = new ContentNetworkController(appContext);
        // Keeps the application context, not the caller's context, so TextInfo loads do not depend
        // on the activity's lifetime.
        this.appContext = appContext.getApplicationContext();
    }

    public ContentAdLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentAdLoader setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    /**
     * The three target setters share one field, so the last one called decides which branch
     * dispatchConfig and onErrorResponse take.
     */
    public ContentAdLoader setContentConfig(ContentConfig2 config) {
        this.target = config;
        return this;
    }

    public ContentAdLoader setCacheConfig(CacheConfig config) {
        this.target = config;
        return this;
    }

    public ContentAdLoader setTextInfo(TextInfo config) {
        this.target = config;
        return this;
    }

    /**
     * slotId must be set first; this loader is registered as both the success and error callback
     * before the request starts.
     */
    public void fetchConfig() {
        networkController.getContentConfig(slotId)
                .setSuccessCallback(this)
                .setErrorCallback(this)
                .fetchData();
    }

    @Override
    public void onResponse(Object data) {
        // Assumes the controller delivers a ContentConfig; any other payload fails this cast.
        ContentConfig config = (ContentConfig) data;
        dispatchConfig(config);
    }

    /**
     * Platforms are compared with constant.equals(platform), so a null platform falls through to
     * the error branch. If target is null or of another type, nothing is launched and no callback
     * fires. For example, a ContentConfig2 target with the XIAOMAN platform ends in
     * ContentLauncher.launch(activity, ...).
     */
    public void dispatchConfig(ContentConfig config) {
        String platform = config.platform;

        if (target instanceof ContentConfig2) {
            ContentConfig2 configObj = (ContentConfig2) target;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentLauncher launcher = ModuleRegistry2.getModule(ContentLauncher.class);
                launcher.launch(activity, configObj, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentFeature module = ModuleRegistry2.getModule(ContentFeature.class);
                module.launch(activity, configObj, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.reportError(msg);
                // Every unmatched-platform branch logs through reportError before handing the same
                // message to onError.
                onError(new VolleyError(msg));
            }
        } else if (target instanceof CacheConfig) {
            CacheConfig configObj = (CacheConfig) target;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentLoader module = ModuleRegistry2.getModule(ContentLoader.class);
                module.showContent(activity, configObj, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentProvider2 module = ModuleRegistry2.getModule(ContentProvider2.class);
                module.load(activity, configObj, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentProvider2 module = ModuleRegistry2.getModule(ContentProvider2.class);
                module.load(activity, configObj, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.reportError(msg);
                onError(new VolleyError(msg));
            }
        } else if (target instanceof TextInfo) {
            TextInfo configObj = (TextInfo) target;
            // TextInfo loaders receive appContext rather than activity, so this branch works
            // without setActivity.
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentLoaderFactory module = ModuleRegistry2.getModule(ContentLoaderFactory.class);
                module.loadInfo(appContext, configObj, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentLoader module = ModuleRegistry2.getModule(ContentLoader.class);
                module.loadInfo(appContext, configObj, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.reportError(msg);
                onError(new VolleyError(msg));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a fixed decoded message instead of calling getMessage.
        String message = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        // Each target type exposes its AdListener2 through a different getter. With no target or a
        // null listener, the error is dropped.
        AdListener2 listener = null;
        if (target instanceof ContentConfig2) {
            listener = ((ContentConfig2) target).getListener();
        } else if (target instanceof CacheConfig) {
            listener = ((CacheConfig) target).getPolicy();
        } else if (target instanceof TextInfo) {
            listener = ((TextInfo) target).getLayout();
        }
        if (listener != null) {
            listener.onLoadedError(message);
        }
    }
}
