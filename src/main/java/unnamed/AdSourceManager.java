/*
 * Keeps one shared registry of ad source controllers keyed by ad id, filled first from credentials
 * an AdConfig6 provider supplies and later from platform configurations fetched at runtime.
 * Construction registers a fixed series of sources, each only when all of its credential fragments
 * are non-empty, and records the ids that count as enabled in an upper-cased set; it then preloads
 * unless app config is absent or the session is premium. Callers get the manager through
 * getInstance, which must run before requireInstance, then look sources up by id to load or
 * prepare ads, with outcomes relayed to a ResultCallback4.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {

    /** 需要预加载的广告源 id */
    private final String[] preloadSourceIds = {};

    /**
     * 已注册并启用的广告源（key=adId）
     */

    private Set<String> enabledIds;

    /**
     * Set at the end of preloadAll so later calls return at once; nothing in this class clears it.
     */
    private boolean preloadDone = false;

    private static AdSourceManager instance;

    /**
     * Keyed by ad id for sources from registerIfEnabled, but by the controller's tag for sources
     * from createSource and registerClass; ids with no real controller hold an AdSourceAdapter.
     */
    private Map<String, BaseAdController> sources;

    /**
     * Read for credential strings while registerDefaults runs.
     */
    private AdConfig6 sourceProvider;


    // 运行时来源
    private static final Map<String, Class<? extends BaseAdController>> sourceClasses = new HashMap<>();

    /**
     * Static, so entries added through registerConfig exist before and apart from the instance.
     */
    private static final Map<String, AdConfigEntry> sourceConfigs = new HashMap<>();

    private AdSourceManager(AdConfig6 sourceProvider) {
        this.sourceProvider = sourceProvider;
        // enabledIds must exist before registerDefaults, because registerIfEnabled adds to it.
        this.enabledIds = new HashSet<>();
        registerDefaults();
    }

    /**
     * Only the first call's provider is used; later calls return the existing manager whatever
     * argument they pass.
     */
    public static AdSourceManager getInstance(AdConfig6 sourceProvider) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(sourceProvider);
                }
            }
        }
        return instance;
    }

    public static AdSourceManager requireInstance() {
        if (instance == null) {
            // Reached when getInstance has never run, since nothing else creates the instance.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private void registerDefaults() {
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }
        // Each call pairs an ad id with one or two provider credentials; a source is skipped
        // entirely when any of them is empty.
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getShowClose());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getBannerId());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getDefaultName());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getAppId(), sourceProvider.getSplashName());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getActivityClassRef());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getSecret(), sourceProvider.getLocalizedName());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getSkippable());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getAdPlacementName());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getTitleOrDefault());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getVersionName(), sourceProvider.getSlotName());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getOwnerKey());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getAppKey());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getChannel());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getTaggedName());
        registerIfEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceProvider.getSourceTag(), sourceProvider.getLogoUrl());
        // Preloading comes after every default is stored, because preloadAll finds its controllers
        // in sources.
        if (canPreload()) {
            preloadAll();
        }
    }

    private boolean canPreload() {
        // doLoad receives this config, so preloading is refused without it.
        if (AppContext.getAppConfig() == null) {
            return false;
        }
        return !UserSessionManager2.getInstance().isPremium();
    }

    /**
     * Returns true only when a real controller (not an AdSourceAdapter) was stored; for example
     * fragments ("abc", "") stop it early and return false, while no fragments at all still store
     * the source.
     */
    private boolean registerIfEnabled(String adId, String... partialKeyFragment) {
        boolean registered = false;
        if (!anyIdEmpty(partialKeyFragment)) {
            registered = storeSource(adId);
            if (registered && checkVersionRange(adId)) {
                // The id joins enabledIds upper-cased, so lookups in that set must use the
                // upper-cased form.
                enabledIds.add(adId.toUpperCase());
            }
        }
        return registered;
    }

    private boolean storeSource(String adId) {
        // The result is always stored, adapter included, so findSource returns a non-null
        // controller for every id that passed its credential check.
        BaseAdController source = resolveSource(adId);
        sources.put(adId, source);
        return !(source instanceof AdSourceAdapter);
    }

    /**
     * 检查sdk版本
     */
    private boolean checkVersionRange(String adId) {
        // Outside debug mode no check is made; in debug mode a loaded code of 3 against a build
        // code of 5 throws, while a missing loaded entry passes.
        if (!AppContext.isDebugMode()) {
            return true;
        }
        AdVersionMap.VersionInfo curVersionInfo = AdVersionMap.loadEntry(adId);
        AdVersionMap.VersionInfo buildVersionInfo = AdVersionMap.buildEntry(adId);
        if (curVersionInfo != null) {
            if (curVersionInfo.getCode() < buildVersionInfo.getCode()) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildVersionInfo.getName());
            }
        }
        return true;
    }

    private void createSource(String adId, String... partialKeyFragment) {
        // An id without a registered class throws before the credentials are even looked at.
        Class<? extends BaseAdController> clazz = sourceClasses.get(adId);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!anyIdEmpty(partialKeyFragment)) {
            BaseAdController source = null;
            try {
                // Uses the no-argument constructor; a failure is logged and the source is left
                // out, not rethrown.
                source = (BaseAdController) clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.logWarn(null, clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (source != null) {
                // Stored under getTag(), so findSource(adId) finds it only when the tag equals the
                // id.
                sources.put(source.getTag(), source);
                enabledIds.add(adId.toUpperCase());
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getClass().getSimpleName());
            }
        } else {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void registerClass(String adId, Class<? extends BaseAdController> clazz) {
        BaseAdController source = null;
        try {
            // Same as createSource but with no credential check; a failed construction just leaves
            // the source out.
            source = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sources.put(source.getTag(), source);
            enabledIds.add(adId.toUpperCase());
        }
    }

    private boolean anyIdEmpty(String... ids) {
        // A null or empty array means nothing is missing; ("a", null) returns true at the first
        // empty entry.
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 注册广告源
     */
    public static void registerConfig(AdConfigEntry config) {
        // A null config or one without a sourceName is ignored; a later entry with the same name
        // replaces the earlier one.
        if (config == null) {
            return;
        }

        if (TextUtils.isEmpty(config.sourceName)) {
            return;
        }
        sourceConfigs.put(config.sourceName, config);
    }

    public Set<String> getEnabledIds() {
        // A read-only view backed by the live set, so ids added later show through it.
        return Collections.unmodifiableSet(enabledIds);
    }

    @Nullable
    public static AdConfigEntry getSourceConfig(String adId) {
        return sourceConfigs.get(adId);
    }


    public BaseAdController resolveSource(String adId) {
        // Never returns null: an unknown id gets an error log and an AdSourceAdapter placeholder.
        BaseAdController controller = AdLoaderFactory6.getController(adId);
        if (controller != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        } else {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller = new AdSourceAdapter(adId);
        }
        return controller;
    }

    public void preloadAll() {
        if (preloadDone) {
            return;
        }
        for (String adId : preloadSourceIds) {
            BaseAdController controller = findSource(adId);
            if (controller != null) {
                // Paused controllers are skipped, and the pause check is repeated after taking the
                // lock because the state can change in between.
                if (controller.isPaused()) {
                    continue;
                }
                synchronized (adId) {
                    if (controller.isPaused()) {
                        continue;
                    }
                    // A controller that is already loading is left alone rather than asked to load
                    // twice.
                    if (!controller.isLoading()) {
                        controller.doLoad(AppContext.getAppContext(), AppContext.getAppConfig());
                    }
                }
            }
        }
        // Set even when no listed id matched a stored source.
        preloadDone = true;
    }


    public List<BaseAdController> getSourceList() {
        // A copy, so changing the list does not touch the registry.
        return new ArrayList<BaseAdController>(sources.values());
    }

    public void loadSource(String adId, final ResultCallback4 callback) {
        BaseAdController controller = findSource(adId);
        if (controller != null) {
            // A paused source reports success with an empty message at once, without loading; an
            // unknown id reports failure instead.
            if (controller.isPaused()) {
                notifyCallback(callback, true, "");
            } else {
                synchronized (adId) {
                    if (controller.isPaused()) {
                        notifyCallback(callback, true, "");
                    } else {
                        controller.loadAd(AppContext.getAppContext(), AppContext.getAppConfig(), new BaseAdController.LoadCallback() {
                            @Override
                            public void onResult(boolean aBoolean, String message) {
                                // The asynchronous result is sent back through the same
                                // null-tolerant path as the direct replies.
                                dispatchResult(AdSourceManager.this, callback, aBoolean, message);
                            }
                        });
                    }
                }
            }
        } else {
            notifyCallback(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void prepareSource(String adId) {
        BaseAdController controller = findSource(adId);
        // Unknown or paused ids are ignored without any callback or log.
        if (controller != null && !controller.isPaused()) {
            synchronized (adId) {
                if (!controller.isPaused()) {
                    controller.doLoad(AppContext.getAppContext(), AppContext.getAppConfig());
                }
            }
        }
    }

    private void notifyCallback(ResultCallback4 callback, boolean isSuccess, String result) {
        // Null callbacks are allowed, so fire-and-forget callers can pass null.
        if (callback == null) {
            return;
        }
        callback.onResult(isSuccess, result);
    }

    public static void dispatchResult(AdSourceManager manager, ResultCallback4 callback, boolean isSuccess, String result) {
        // Static entry point the anonymous LoadCallback in loadSource uses to reach
        // notifyCallback.
        manager.notifyCallback(callback, isSuccess, result);
    }

    public BaseAdController findSource(String adId) {
        // Returns null for ids that were never stored.
        return sources.get(adId);
    }

    /**
     * 加载配置中的第三方sdk
     */
    public void loadAllConfigs() {
        Map<String, AdSourceIDConfig> platformConfigs = AdSourceConfigManager.getInstance().getConfigs();
        for (String platform : platformConfigs.keySet()) {
            AdSourceIDConfig config = platformConfigs.get(platform);
            // Enabled ids are stored upper-cased, so this skip matches a platform key only in that
            // exact form; null configs are skipped too.
            if (enabledIds.contains(platform) || config == null) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // 注册广告源
            List<String> keyFragments = new ArrayList<>();
            // Empty fields are dropped rather than passed on, so anyIdEmpty never rejects them:
            // appId "x", appKey "", appSecret "y" yields ["x", "y"], and all-empty yields no
            // fragments, which still lets the source be created.
            if (!TextUtils.isEmpty(config.appId)) {
                keyFragments.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                keyFragments.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                keyFragments.add(config.appSecret);
            }
            String[] keys = keyFragments.toArray(new String[]{});
            if (AppContext.isDebugMode()) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + " " + config.toString());
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + " " + Arrays.toString(keys));
            }
            // The class lookup uses the map key, while creation and registration use
            // config.platform.
            if (sourceClasses.containsKey(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                createSource(config.platform, keys);
            } else {
               AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                registerIfEnabled(config.platform, keys);
            }
        }
    }

    /**
     * 将状态同步给所有已注册的广告源
     */
    public void updateConsent(boolean b) {
        // Forwards the flag to every stored source, adapters included.
        if (sources == null) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (BaseAdController source : sources.values()) {
            source.reportState(b);
        }
    }
}
