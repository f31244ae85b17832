/*
 * Loads ad position configuration through one shared instance and hands it to caller callbacks,
 * plus three side loaders for product-ID mappings, high-eCPM pool configs and preload settings.
 * For a position, loadPositionConfig takes either a preset config from AdStrategyManager or a
 * network response from AdConfigClient, and passes it to resolveConfig. resolveConfig may swap in
 * a locally stored config, then dispatchConfig validates it, fills a missing IP with the region
 * code and copies parent fields onto every ad and bid item. Its listener caches the result and
 * forwards it to the params handle. Request failures go to onRequestError, which may fall back to
 * a stored or holder config and turns the Volley error into a code and message pair.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位置配置加载器
 * 业务方调用该类完成广告位置配置加载
 */
public class PositionConfigLoader {
    private static final String logTag = decode(new byte[]{}, new byte[]{});

    /**
     * Every remote call made by this class goes through this client; it is built once, from the
     * application context.
     */
    private final AdConfigClient requester;
    private final BottomAdPoolConfigLoader cacheManager;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread reading the
     * field outside the lock sees a fully constructed loader.
     */
    private static volatile PositionConfigLoader instance;

    private final Context context;

    private PositionConfigLoader(Context context) {
        // Only the application context is kept, so the process-wide singleton never holds on to an
        // Activity passed in by a caller.
        this.context = context.getApplicationContext();
        this.requester = new AdConfigClient(this.context);
        this.cacheManager = new BottomAdPoolConfigLoader();
    }

    /**
     * Success path for loadPositionConfig, reached with either a preset bean or a freshly fetched
     * one. If the incoming bean has isUsePreStg set, a config previously stored under the same
     * position name is dispatched in its place, tagged with a reason. Otherwise the incoming bean
     * is dispatched. A null bean still reaches dispatchConfig, which reports error code -1 to the
     * handle.
     */
    private void resolveConfig(AdConfigParams params, PositionConfigBean positionConfigBean) {
        long tag = System.currentTimeMillis();
        // The position name is registered with AdCacheManager before any checks, so this happens
        // even when the bean is null.
        AdCacheManager.addPositionId(params.getName());
        PositionConfigBean localCacheConfigBean = null;
        if (positionConfigBean != null) {
            // Marks a bean that came from a fetch or a preset as non-local. onRequestError sets
            // the opposite flag on its fallback configs.
            positionConfigBean.setLocalCacheConfig(false);
            if (positionConfigBean.isUsePreStg()) {
                AppLog.logDebug(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + params.getName());
                // If nothing is stored for this name, localCacheConfigBean stays null and the
                // incoming bean is used unchanged.
                localCacheConfigBean = AdCacheManager.loadPositionConfig(params.getName());
                if (localCacheConfigBean != null) {
                    if (AppBootstrap3.isDebugMode()) {
                        AppLog.logDebug(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localCacheConfigBean));
                    }
                    localCacheConfigBean.setUseLocalStgReason(decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Effectively final copies, so the anonymous listener and the argument expression below
        // can capture them.
        PositionConfigBean positionConfigBeanFinal = positionConfigBean;
        PositionConfigBean localCacheConfigBeanFinal = localCacheConfigBean;
        // dispatchConfig calls this listener synchronously, after it has filled in the IP and the
        // item fields. The bean saved or cached here is therefore already fully expanded.
        dispatchConfig(params, new AdConfig3() {
                                   @Override
                                   public void onSuccess(PositionConfigBean configBean) {
                                       long tag = System.currentTimeMillis();
                                       if (configBean != null) {
                                           // A bean that relies on none of the pre-strategy, the
                                           // preset cache or an empty bid weight list goes to
                                           // savePositionConfig. Any other bean goes only to
                                           // cachePositionConfig. Example: a bid-strategy bean
                                           // whose params have zero weights makes
                                           // shouldFetchRemote false, so only cachePositionConfig
                                           // runs.
                                           if (isRemoteFetchNeeded(PositionConfigLoader.this, params, configBean)) {
                                               AppLog.logDebug(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + params.getName() + decode(new byte[]{}, new byte[]{}));
                                               AdCacheManager.savePositionConfig(params.getName(), configBean);
                                           } else {
                                               AdCacheManager.cachePositionConfig(params.getName(), configBean);
                                           }
                                       }
                                       // The handle is optional. Without one, the config is still
                                       // cached, but nobody is notified.
                                       if (params.getHandle() != null) {
                                           params.getHandle().onSuccess(configBean);
                                       }
                                       if (System.currentTimeMillis() - tag > 1715155359870L) {
                                           System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
                                       }
                                   }

                                   @Override
                                   public void onError(int code, String errorDesc) {
                                       long tag = System.currentTimeMillis();
                                       if (params.getHandle() != null) {
                                           params.getHandle().onError(code, errorDesc);
                                       }
                                       if (System.currentTimeMillis() - tag > 1715155359870L) {
                                           System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
                                       }
                                   }
                               }, localCacheConfigBeanFinal != null ? localCacheConfigBeanFinal : positionConfigBeanFinal
        );
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalises high-eCPM pool beans, which carry pool IDs instead of position IDs. The pool ID
     * becomes both the CP and the V position ID, and the pool name becomes the position name.
     * Those parent fields must be set before applyBeanToItems, because it copies exactly these
     * getters onto each item. A null list is skipped.
     */
    private void prepareConfigs(List<? extends PositionConfigBean> configBeans) {
        long tag = System.currentTimeMillis();
        if (configBeans != null) {
            for (PositionConfigBean layerConfig : configBeans) {
                PositionConfigBean bean = layerConfig;
                bean.setCpAdPosId(bean.getAdPoolId());
                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());
                // Label and position name are passed as null here, so every pool item ends up with
                // null product and position IDs.
                applyBeanToItems(
                        null,
                        bean.getAdPoolId(),
                        bean,
                        bean.getAdConfig()
                );
                applyBeanToItems(
                        null,
                        bean.getAdPoolId(),
                        bean,
                        bean.getBidConfigs()
                );
            }
        }
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the response with fastjson and normalises all four pool lists in place.
     * callback.onSuccess is called even when parsing yields null, so callers must handle a null
     * bean.
     */
    private void parseHighEcpmConfig(ResultCallback6<HighEcpmPositionConfigBean> callback, JSONObject data) {
        long tag = System.currentTimeMillis();
        HighEcpmPositionConfigBean cloudConfigBean = JSON.parseObject(data.toString(), HighEcpmPositionConfigBean.class);
        if (cloudConfigBean != null) {
            prepareConfigs(cloudConfigBean.poolConfigs);
            prepareConfigs(cloudConfigBean.errorPoolConfigs);
            prepareConfigs(cloudConfigBean.bottomAdPoolConfigs);
            prepareConfigs(cloudConfigBean.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(cloudConfigBean);
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final validation and expansion step shared by resolveConfig and onRequestError. It mutates
     * the bean in place and calls the listener on the same thread. A null or empty bean produces
     * onError(-1, ...). Otherwise onSuccess runs once the items are filled.
     */
    private void dispatchConfig(AdConfigParams params, AdConfig3 listener, PositionConfigBean positionConfigBean) {
        long tag = System.currentTimeMillis();
        // The operation counter starts before the listener null check, so an algorithm-strategy
        // bean is counted even when nobody is listening.
        if (positionConfigBean != null && positionConfigBean.isAlgStrategy()) {
            OperationCounter.getInstance().startRequest();
        }
        if (listener == null) {
            if (System.currentTimeMillis() - tag > 1715155359870L) {
                System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (positionConfigBean == null || positionConfigBean.isEmpty()) {
            final int errorCode = -1;
            final String errorDesc = decode(new byte[]{}, new byte[]{});
            listener.onError(errorCode, errorDesc);
            if (System.currentTimeMillis() - tag > 1715155359870L) {
                System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An IP from the server takes precedence. Only an empty or null one is replaced with
        // AdConfigManager's region code, before it is copied to the items below.
        if (TextUtils.isEmpty(positionConfigBean.getIp())) {
            positionConfigBean.setIp(AdConfigManager.getInstance().getRegionCode());
        }
        // Ad items and bid items receive the same parent fields, plus the caller's label and
        // position name as product and position IDs.
        applyBeanToItems(
                params.getLabel(),
                params.getName(),
                positionConfigBean,
                positionConfigBean.getAdConfig()
        );
        applyBeanToItems(
                params.getLabel(),
                params.getName(),
                positionConfigBean,
                positionConfigBean.getBidConfigs()
        );
        listener.onSuccess(positionConfigBean);
        if (System.currentTimeMillis() - tag > 1715155359870L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when all three conditions hold: the bean does not use the pre-strategy, it
     * does not use the preset cache, and it is not a bid strategy with null or empty params
     * weights. Example: isUsePreStg false, isUsePresetCache false, bid strategy with two weights
     * gives true. The debug logging has branches for the pre-strategy and empty-weight cases only.
     */
    private boolean shouldFetchRemote(AdConfigParams params, PositionConfigBean configBean) {
        long tag = System.currentTimeMillis();
        boolean isBidEmptyWeights = configBean.isBidStrategy() && (params.getWeights() == null || params.getWeights().size() == 0);
        boolean localUsePreStg = configBean.isUsePreStg();
        boolean localUseCacheStg = configBean.isUsePresetCache();
        boolean fetchRemoteNeeded = !localUsePreStg && !isBidEmptyWeights && !localUseCacheStg;
        if (AppLog.isEnabled()) {
            if (!fetchRemoteNeeded) {
                if (localUsePreStg) {
                    AppLog.logDebug(
                            decode(new byte[]{}, new byte[]{}),
                            decode(new byte[]{}, new byte[]{}) + params.getName() + decode(new byte[]{}, new byte[]{})
                    );
                } else if (isBidEmptyWeights) {
                    AppLog.logDebug(decode(new byte[]{}, new byte[]{}),
                            decode(new byte[]{}, new byte[]{}) + params.getName() + decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
        return fetchRemoteNeeded;
    }

    /**
     * Copies parent-level strategy, module, position, limit and cache-reason fields onto each
     * child item, overwriting whatever each item held before. The parent's showLimit becomes each
     * item's maxShowCount. A null list returns at once, while an empty list simply does nothing.
     */
    private void applyBeanToItems(
            String label,
            String name,
            PositionConfigBean fatherConfigBean,
            ArrayList<PositionConfigBean.PositionConfigItem> childConfigBeans) {
        long tag = System.currentTimeMillis();
        if (childConfigBeans == null) {
            if (System.currentTimeMillis() - tag > 1715155359870L) {
                System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem configItem : childConfigBeans) {
            configItem.setVAdPosId(fatherConfigBean.getVAdPosId());
            configItem.setVadPosName(fatherConfigBean.getVadPosName());
            // label and name come from the caller, not from the parent bean, so prepareConfigs'
            // null arguments clear these two fields.
            configItem.setAdProductID(label);
            configItem.setAdPositionID(name);
            configItem.setStgId(fatherConfigBean.getStgId());
            configItem.setStgName(fatherConfigBean.getStgName());
            configItem.setCrowdId(fatherConfigBean.getCrowdId());
            configItem.setModuleId(fatherConfigBean.getModuleId());
            configItem.setModuleName(fatherConfigBean.getModuleName());
            configItem.setCpAdPosId(fatherConfigBean.getCpAdPosId());
            configItem.setAdPosName(fatherConfigBean.getAdPosName());
            configItem.setAdPositionType(fatherConfigBean.getAdPositionType());
            configItem.setAdPositionTypeName(fatherConfigBean.getAdPositionTypeName());
            configItem.setMaxShowCount(fatherConfigBean.getShowLimit());
            configItem.setEcpmLimit(fatherConfigBean.getEcpmLimit());
            configItem.setMuted(fatherConfigBean.getMuted());
            configItem.setIp(fatherConfigBean.getIp());
            configItem.setAutoStrategyId(fatherConfigBean.getAutoStrategyId());
            configItem.setAutoStrategyType(fatherConfigBean.getAutoStrategyType());
            configItem.setBidStrategyType(fatherConfigBean.getBidStrategyType());
            configItem.setUsePresetCache(fatherConfigBean.isUsePresetCache());
            configItem.setUseLocalStgReason(fatherConfigBean.getUseLocalStgReason());
        }
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path for loadPositionConfig. A no-connection error skips any fallback and goes
     * straight to the error callback. If params have no weights, the config stored under the
     * position name is tried first, then the first holder config from AdStrategyManager. If params
     * carry weights, only a warning is logged and the handle receives the error.
     */
    private void onRequestError(AdConfigParams params, VolleyError error) {
        long tag = System.currentTimeMillis();
        PositionConfigBean localPositionConfig = null;
        if (error instanceof NoConnectionError) {
            // ignore network not connect error.
        } else if (!params.hasWeights()) {
            localPositionConfig = AdCacheManager.loadPositionConfig(params.getName());
            if (localPositionConfig == null) {
                AppLog.logDebug(decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{}) + error.getClass().getSimpleName());
                // Second fallback: the config held at index 0 for this position name, used only
                // when AdCacheManager has nothing stored for it.
                localPositionConfig = AdStrategyManager.getInstance().getPositionHolderAt(params.getName(), 0).getPositionConfig();
                if (localPositionConfig == null) {
                    AppLog.logDebug(decode(new byte[]{}, new byte[]{}),
                            decode(new byte[]{}, new byte[]{}) + params.getName() + decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logDebug(decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logWarn(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + error);
        }
        // Computed for both outcomes: it supplies the reason text of a fallback config or the code
        // and message of a plain error.
        Pair<Integer, String> errorTpl = buildErrorPair(error);
        if (localPositionConfig != null) {
            // The fallback is flagged as local, and its reason records the error code and message
            // that caused the fallback.
            localPositionConfig.setLocalCacheConfig(true);
            localPositionConfig.setUseLocalStgReason(errorTpl.first + decode(new byte[]{}, new byte[]{}) + errorTpl.second);
            // This skips resolveConfig, so the fallback is never passed to savePositionConfig. It
            // is dispatched first and then cached, so the cached copy already has its IP and item
            // fields filled.
            dispatchConfig(params, params.getHandle(), localPositionConfig);
            AdCacheManager.cachePositionConfig(params.getName(), localPositionConfig);
            if (System.currentTimeMillis() - tag > 1715155359871L) {
                System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (params.getHandle() != null) {
            params.getHandle().onError(errorTpl.first, errorTpl.second);
        }
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily creates the singleton with double-checked locking. The context matters only on the
     * very first call, and contexts passed later are ignored.
     */
    public static PositionConfigLoader getInstance(Context context) {
        long tag = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PositionConfigLoader.class) {
                if (instance == null) {
                    instance = new PositionConfigLoader(context);
                }
            }
        }
        PositionConfigLoader result = instance;
        if (System.currentTimeMillis() - tag > 1715155359870L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static bridge to the private shouldFetchRemote on the given loader, which the anonymous
     * listener in resolveConfig calls with the outer instance.
     */
    public static boolean isRemoteFetchNeeded(PositionConfigLoader __loader, AdConfigParams params, PositionConfigBean localCacheConfigBean) {
        long tag = System.currentTimeMillis();
        boolean b = __loader.shouldFetchRemote(params, localCacheConfigBean);
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Maps a Volley error to an error code and message. Starts with -500 and the class name plus
     * message. A YGServerError keeps its own code and gets a prefix. A ParseError keeps -500 and
     * appends every stack frame. A TimeoutError becomes 500 with a fixed message. A
     * NoConnectionError keeps -500 with a fixed message. Any other type becomes -1 with the class
     * name and message. Example: a TimeoutError yields (500, fixed text), dropping the class name
     * and message.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long tag = System.currentTimeMillis();
        String prefix = error.getClass().getSimpleName() + decode(new byte[]{}, new byte[]{}) + error.getMessage();
        int errorCode = -500;
        if (error instanceof YGServerError) {
            errorCode = ((YGServerError) error).getErrorCode();
            prefix = decode(new byte[]{}, new byte[]{}) + prefix;
        } else if (error instanceof ParseError) {
            errorCode = -500;
            StringBuilder stackBuilder = new StringBuilder();
            stackBuilder.append(decode(new byte[]{}, new byte[]{}));
            for (StackTraceElement element : error.getStackTrace()) {
                stackBuilder.append(decode(new byte[]{}, new byte[]{}));
                stackBuilder.append(element.toString());
            }
            prefix = prefix + stackBuilder.toString();
        } else if (error instanceof TimeoutError) {
            errorCode = 500;
            prefix = decode(new byte[]{}, new byte[]{});
        } else if (error instanceof NoConnectionError) {
            prefix = decode(new byte[]{}, new byte[]{});
        } else {
            errorCode = -1;
        }
        Pair<Integer, String> result = new Pair<>(errorCode, prefix);
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Entry point for loading one position's config. Both callbacks are bound to params, so each
     * result reaches params.getHandle() through resolveConfig or onRequestError. With a
     * preset-enabled holder that has a config, the result is delivered synchronously without a
     * request. Otherwise the network request decides when and on which path the callbacks fire.
     */
    public void loadPositionConfig(final AdConfigParams params) {
        long tag = System.currentTimeMillis();
        final ResponseCallbacks.SuccessCallback<PositionConfigBean> onConfigFetchedListener = relativeBean -> resolveConfig(params, relativeBean);
        final ResponseCallbacks.ErrorCallback onRequestFetchedErrorListener = error -> onRequestError(params, error);
        AppLog.logDebug(
                decode(new byte[]{}, new byte[]{}),
                decode(new byte[]{}, new byte[]{})
        );
        // The holder is looked up by position name and the params countOne flag. A holder without
        // presets, or one whose config is null, falls through to a network request.
        PositionConfigHolder positionConfigHolder = AdStrategyManager.getInstance().getPositionHolder(params.getName(), params.isCountOne());
        if (positionConfigHolder.presetEnabled) {
            PositionConfigBean positionConfigBean = positionConfigHolder.getPositionConfig();
            if (positionConfigBean != null) {
                AppLog.logDebug(decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{}) + params.getName() + decode(new byte[]{}, new byte[]{}));
                positionConfigBean.setUseLocalStgReason(decode(new byte[]{}, new byte[]{}));
                // Setting this flag makes shouldFetchRemote return false, so a preset result is
                // only passed to cachePositionConfig and never to savePositionConfig.
                // applyBeanToItems later copies the flag onto every item.
                positionConfigBean.setUsePresetCache(true);
                onConfigFetchedListener.onSuccess(positionConfigBean);
            } else {
                requester.requestAdConfig(params, onConfigFetchedListener, onRequestFetchedErrorListener);
            }
        } else {
            requester.requestAdConfig(params, onConfigFetchedListener, onRequestFetchedErrorListener);
        }
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the product-ID to position-ID mapping list. A response without an array under the
     * expected key and a request failure both produce onError(null), so callers cannot tell the
     * two cases apart.
     */
    public void loadProdIdMapping(ResultCallback6<List<AdProdID2PosAdIDBean>> callback) {
        long tag = System.currentTimeMillis();
        requester.fetchStatus(data -> {
            long _tag = System.currentTimeMillis();
            // org.json's optJSONArray returns null when the key is missing or its value is not an
            // array, and that null selects the error branch.
            JSONArray cloudConfigArray = data.optJSONArray(decode(new byte[]{}, new byte[]{}));
            if (cloudConfigArray == null) {
                callback.onError(null);
            } else {
                callback.onSuccess(JSON.parseArray(cloudConfigArray.toString(), AdProdID2PosAdIDBean.class));
            }
            if (System.currentTimeMillis() - _tag > 1715155359871L) {
                System.out.println(System.currentTimeMillis() - _tag + decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long _tag = System.currentTimeMillis();
            callback.onError(null);
            if (System.currentTimeMillis() - _tag > 1715155359871L) {
                System.out.println(System.currentTimeMillis() - _tag + decode(new byte[]{}, new byte[]{}));
            }
        });
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the high-eCPM pool configuration. Success is parsed and normalised in
     * parseHighEcpmConfig. Failure passes only the Volley error's message, which may be null, to
     * the callback.
     */
    public void loadHighEcpmConfig(ResultCallback6<HighEcpmPositionConfigBean> callback) {
        long tag = System.currentTimeMillis();
        requester.requestConfig(data -> parseHighEcpmConfig(callback, data),
                error -> {
                    long _tag = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    if (System.currentTimeMillis() - _tag > 1715155359871L) {
                        System.out.println(System.currentTimeMillis() - _tag + decode(new byte[]{}, new byte[]{}));
                    }
                });
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载预加载配置
     */
    public void loadPreLoadConfig(ResultCallback6<PreLoadBean> callback) {
        long tag = System.currentTimeMillis();
        // The response object is parsed with fastjson. A null parse result leads to onError with a
        // fixed message instead of onSuccess. A request error passes the Volley error's message.
        requester.reportOperationCount(data -> {
                    long _tag = System.currentTimeMillis();
                    PreLoadBean preLoadBean = JSON.parseObject(data.toString(), PreLoadBean.class);
                    if (preLoadBean != null) {
                        callback.onSuccess(preLoadBean);
                        if (System.currentTimeMillis() - _tag > 1715155359871L) {
                            System.out.println(System.currentTimeMillis() - _tag + decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    callback.onError(decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - _tag > 1715155359871L) {
                        System.out.println(System.currentTimeMillis() - _tag + decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> {
                    long _tag = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    if (System.currentTimeMillis() - _tag > 1715155359871L) {
                        System.out.println(System.currentTimeMillis() - _tag + decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        if (System.currentTimeMillis() - tag > 1715155359871L) {
            System.out.println(System.currentTimeMillis() - tag + decode(new byte[]{}, new byte[]{}));
        }
    }
}
