/*
 * Loads one ad source plugin, identified by pluginId, from the AdSourceManager built on the app
 * config, and tracks whether that load succeeded. Callers set tag and minVersion with the chained
 * setters before calling load, because load reads both. load returns without setting loaded on a
 * null context, a missing config, a missing source, a source that is a DefaultChecker or
 * AdSourceAdapter, or a recorded version below minVersion. Otherwise it sets loaded and calls
 * doLoad unless the source already reports isPaused. isLoaded needs both the flag and isPaused,
 * and checkResult can clear the flag afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class PluginLoader {

    private final String pluginId;
    private boolean loaded;//插件是否以加载成功
    private String tag;
    /**
     * Assigned by load from findSource before the type and version checks, so it can hold a source
     * even when load returned without setting loaded.
     */
    private BaseAdController loader;

    // 最小版本号，加载之前判断
    private int minVersion = Integer.MIN_VALUE;

    /**
     * 构造器
     *
     * @param pluginId 插件id
     */
    public PluginLoader(String pluginId) {
        this.pluginId = pluginId;
        this.loaded = false;
    }

    /**
     * Returns this for chaining. The tag is used only in the error message for a version that is
     * too low.
     */
    public PluginLoader setTag(String tag) {
        long start = System.currentTimeMillis();
        this.tag = tag;
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155365210L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return this;
    }

    public boolean isLoaded() {
        long start = System.currentTimeMillis();
        // Needs both the loaded flag and loader.isPaused(), so a source that load marked but whose
        // isPaused is false still counts as not loaded.
        boolean result = loaded && loader != null && loader.isPaused();
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155365210L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 加载插件
     *
     * @param context 上下文
     */
    public void load(final Context context) {
        long start = System.currentTimeMillis();
        // The config is read before the null-context check, so it is fetched even on the early
        // return that follows.
        final AdConfig6 adSlot2 = AppBootstrap3.getAppConfig();
        if (null == context) {
            {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155365210L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        if (null == adSlot2) {
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155365210L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        // Runs on every load that has both a context and a config, before the manager looks up the
        // source.
        AdSourceConfigManager.init(context);
        // 广告源管理器对象，通过管理器找出对应的广告源接入项
        AdSourceManager manager = AdSourceManager.getInstance(adSlot2);
        loader = manager.findSource(pluginId);
        if (null == loader) {
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155365210L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        // Sources of these two types are rejected with an error report, but the loader field keeps
        // pointing at them.
        if (loader instanceof DefaultChecker || loader instanceof AdSourceAdapter) {
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155365210L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        AdVersionMap.VersionInfo versionInfo = AdVersionMap.loadEntry(pluginId);
        // Without version info the check is skipped, so the plugin loads whatever minVersion is.
        // With the default Integer.MIN_VALUE no code is lower, so the check matters only after
        // setMinVersion. For example, minVersion 300 and code 250 report the error with the tag
        // and return.
        if (null != versionInfo) {
            if (versionInfo.getCode() < minVersion) {
                LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + pluginId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1715155365210L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                return;
            }
        }
        // The flag is set before doLoad runs and stays set even if doLoad goes wrong. checkResult
        // is what clears it later.
        loaded = true;
        // 完成广告实现类的初始化工作
        if (loader.isPaused()) {
            {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155365210L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        // Reached only when isPaused was false. doLoad gets the same config object that was used
        // to find the source.
        loader.doLoad(context, adSlot2);
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155365210L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports msg and clears loaded when result is null or empty. A non-empty result leaves the
     * flag unchanged, so this method never sets it to true.
     */
    public void checkResult(String result, String msg) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(result)) {
            LogUtil.reportError(msg);
            loaded = false;
        }
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155365210L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns this for chaining. It must be called before load to have any effect, since load
     * reads minVersion only during its version check.
     */
    public PluginLoader setMinVersion(int minVersion) {
        long start = System.currentTimeMillis();
        this.minVersion = minVersion;
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155365210L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return this;
    }
}
