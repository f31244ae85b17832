/*
 * Picks the ad loader that should serve a slot by asking up to four loader sources: a high-eCPM
 * pool, a cache factory, the position's default config and a bottom fallback factory. Each source
 * is consulted only when its own switch allows it. The best candidate is then weighed against the
 * loader already in use: a higher eCPM wins, an equal eCPM falls back to getPriority, and the
 * current loader itself is never handed back as a new choice. chooseLoader returns one loader or
 * null. chooseLoaders works over whole candidate arrays and also returns a runner-up.
 * collectAdSources lists every loader from the enabled sources, sorted by MeasurementComparator.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

// 广告加载器选择器
public class AdLoaderSelector {

    /**
     * 选择加载器
     *
     * @param slotIdIndex   广告位索引
     * @param controller    广告加载控制器
     * @param currentLoader 当前加载器
     * @param isOnlyChooseBetter  是否只选择更好的加载器
     * @return 返回选择的加载器，没有合适的加载器时返回 null
     */
    public static AdLoader chooseLoader(String slotIdIndex,
                                        AdLoadController2 controller,
                                        AdLoader currentLoader,
                                        boolean isOnlyChooseBetter,
                                        boolean isCacheOnly) {
        final long startTime = System.currentTimeMillis();
        // Baseline price to beat. With no current loader it stays -1, so a candidate is rejected
        // on price only if its own eCPM is below -1.
        double currentChooseEcpm = -1;
        if (currentLoader != null) {
            currentChooseEcpm = currentLoader.getEcpm();
        }
        // Fetched once and reused for the high-eCPM and bottom pool gates and for the
        // default-source switch. When it is null the default source is skipped, and the two pool
        // managers receive null.
        PositionConfigBean positionConfig = AdCacheManager.getPositionConfig(slotIdIndex);

        //各个选择器需要的不同参数
        String slotId = controller.getSlotId();
        // Each source is keyed differently: the high-eCPM source gets the controller's
        // request-count text, the cache gets the load-count text, the bottom factory gets the
        // controller state and the default config gets the slot id. Keep these pairings if you
        // reorder the lookups.
        String sourceList = controller.getRequestCountText();
        String sourceName = controller.getLoadCountText();
        String curSlotIndex = controller.getState();
        String requestTag = controller.getRequestTag();

        AdLoader highEcpmLoader = null;
        AdLoader cacheConfigLoader = null;
        AdLoader defaultLoader = null;
        AdLoader bottomLoader = null;

        //从【高价值源】选择一个加载器
        if (HighEcpmAdPoolManager.getInstance().checkPositionAllowed(slotIdIndex, positionConfig)) {
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The current loader and the only-better flag are passed through to the source. A null
            // result just means this source contributes no candidate to the comparison below.
            highEcpmLoader = LoaderCache.getAdConfigImpl().getOrCreateLoader(sourceList, currentLoader, isOnlyChooseBetter, true);
            if (highEcpmLoader != null) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmLoader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmLoader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //高价值源不可使用
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //如果配置启用了缓存，尝试从缓存中选择一个加载器
        if (AdConfigManager.isCacheEnabled()) {
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The cache lookup is keyed by the load-count text, the slot index and the
            // controller's source name together, unlike the other sources, which each take a
            // single key.
            cacheConfigLoader = LoaderCache.getCacheFactory().chooseFromCache(sourceName, slotIdIndex, controller.getSourceName(), currentLoader, isOnlyChooseBetter, true);
            if (cacheConfigLoader != null) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheConfigLoader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheConfigLoader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //缓存开关已关闭
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //选择【默认配置广告位】，获取当前最佳的加载器
        if (positionConfig != null && positionConfig.isEnableCache()) {
            //默认配置广告位
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keyed by the controller's slot id rather than slotIdIndex. It runs only when the
            // position config exists and has its cache flag on.
            defaultLoader = LoaderCache.getDefaultConfig().chooseDefault(slotId, currentLoader, isOnlyChooseBetter, true);
            if (defaultLoader != null) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //当前广告位配置的默认开关是关闭的
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //底部广告兜底广告源
        if (BottomAdPoolManager.getInstance().isAdAllowed(slotIdIndex, positionConfig)) {
            //底部广告
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unlike the other three lookups, this call has no trailing boolean argument.
            bottomLoader = LoaderCache.getLoaderFactory().chooseFromFactory(curSlotIndex, currentLoader, isOnlyChooseBetter);
            if (bottomLoader != null) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomLoader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomLoader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //当前广告位 底部广告开关不允许投放
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Nested pickBetter keeps the first argument on equal eCPM, so ties resolve as default,
        // then high-eCPM, then bottom, then cache. Example: default 5, high 5, bottom 7, cache 7.
        // Bottom beats cache on the tie, then beats high (7 > 5), then beats default, so bottom is
        // chosen.
        AdLoader newChooseLoader = pickBetter(defaultLoader, pickBetter(highEcpmLoader, pickBetter(bottomLoader, cacheConfigLoader)));
        if (newChooseLoader != null) {
            // If the best candidate is the very instance already in use, there is nothing to
            // switch to. Null tells the caller to keep its current loader.
            if (newChooseLoader == currentLoader) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360024L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            double bestChooseEcpm = newChooseLoader.getEcpm();
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newChooseLoader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + newChooseLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm);
            // While the current loader is within the interval checked by AdLoaderCache, and the
            // caller asked for only-better choices, the price and priority checks below are
            // skipped and the candidate is accepted outright.
            if (isOnlyChooseBetter && currentLoader != null && AdLoaderCache.isWithinInterval(currentLoader)) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm);
            } else {
                // A cheaper candidate never replaces the current loader. Example: current 3.0,
                // candidate 2.5, so the method returns null.
                if (bestChooseEcpm < currentChooseEcpm) {
                    //当前返回加载器低于已有的加载器
                    AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChooseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360024L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // Exact double equality decides the tie path. Example: both 4.0, current
                // non-tiered (priority 10), candidate primary (priority 8); since 10 >= 8 the
                // current loader is kept and null is returned. When there is no current loader,
                // its priority is -1, so this branch cannot reject and currentLoader is never
                // dereferenced here.
                if (bestChooseEcpm == currentChooseEcpm) {//比较优先级
                    int bestPriority = getPriority(newChooseLoader);
                    int currentPriority = getPriority(currentLoader);
                    if (currentPriority >= bestPriority) {
                        AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + newChooseLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155360024L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                }
            }
            // Only an accepted switch reaches this point. Cache-only callers get the loader back
            // without it being marked used.
            if (!isCacheOnly) {
                newChooseLoader.markUsed();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newChooseLoader;
        }
        // Reached when all four sources yielded nothing or were switched off.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // 返回 eCPM 较高的加载器，相同时返回第一个
    private static AdLoader pickBetter(AdLoader first, AdLoader second) {
        final long startTime = System.currentTimeMillis();
        // If both inputs are null, the first branch returns null. If exactly one is null, the
        // other one is returned.
        if (second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        if (first == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return second;
        }
        // Using >= rather than > is what makes ties keep the first argument. The nesting order in
        // the callers depends on this.
        if (first.getEcpm() >= second.getEcpm()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return second;
    }

    /**
     * 选择加载器列表
     * @param slotIdIndex 广告位ID索引
     * @param controller 广告加载控制器
     * @param currentLoader 当前广告加载器
     * @param isOnlyChooseBetter  是否仅选择更优的广告加载器
     * @return 长度为 2 的加载器数组：[0] 为选中的加载器，[1] 为备选加载器
     */
    public static AdLoader[] chooseLoaders(String slotIdIndex,
                                        AdLoadController2 controller,
                                        AdLoader currentLoader,
                                        boolean isOnlyChooseBetter,
                                        boolean isCacheOnly) {
        final long startTime = System.currentTimeMillis();
        double currentChooseEcpm = -1;
        if (currentLoader != null) {
            currentChooseEcpm = currentLoader.getEcpm();
        }
        PositionConfigBean positionConfig = AdCacheManager.getPositionConfig(slotIdIndex);

        //各个选择器需要的不同参数
        String slotId = controller.getSlotId();
        String sourceList = controller.getRequestCountText();
        String sourceName = controller.getLoadCountText();
        String curSlotIndex = controller.getState();
        String requestTag = controller.getRequestTag();

        // Result layout: index 0 is the accepted new loader or null, index 1 is a backup loader or
        // null. The array is always returned and never null.
        AdLoader[] newChooseLoaders = new AdLoader[2];
        AdLoader[] highEcpmAdLoader = null;
        AdLoader[] cacheConfigAdLoader = null;
        AdLoader[] defaultAdLoader = null;
        AdLoader[] bottomAdLoader = null;

        //从【高价值源】选择加载器
        if (HighEcpmAdPoolManager.getInstance().checkPositionAllowed(slotIdIndex, positionConfig)) {
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each source returns an array of candidates. Only element 0 is logged here, but every
            // non-null element is fed into the sorted set later.
            highEcpmAdLoader = LoaderCache.getAdConfigImpl().getLoaders(sourceList, currentLoader, isOnlyChooseBetter);
            if (highEcpmAdLoader != null && highEcpmAdLoader[0] != null) {
                AdLoader aloader = highEcpmAdLoader[0];
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //高价值源不可使用
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //如果配置启用了缓存，尝试从缓存中选择加载器
        if (AdConfigManager.isCacheEnabled()) {
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same keys as the single-loader cache lookup, but a whole candidate array comes back.
            cacheConfigAdLoader = LoaderCache.getCacheFactory().chooseListFromCache(sourceName, slotIdIndex, controller.getSourceName(), currentLoader, isOnlyChooseBetter);
            if (cacheConfigAdLoader != null && cacheConfigAdLoader[0] != null) {
                AdLoader aloader = cacheConfigAdLoader[0];
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //缓存开关已关闭
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //选择【默认配置广告位】，获取当前最佳的加载器
        if (positionConfig != null && positionConfig.isEnableCache()) {
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keyed by slot id, like the single-loader default lookup.
            defaultAdLoader = LoaderCache.getDefaultConfig().chooseListDefault(slotId, currentLoader, isOnlyChooseBetter);
            if (defaultAdLoader != null && defaultAdLoader[0] != null) {
                AdLoader aloader = defaultAdLoader[0];
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //当前广告位配置的默认开关是关闭的
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //底部广告兜底广告源
        if (BottomAdPoolManager.getInstance().isAdAllowed(slotIdIndex, positionConfig)) {
            //底部广告
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keyed by controller state, like the single-loader bottom lookup.
            bottomAdLoader = LoaderCache.getLoaderFactory().chooseListFromFactory(curSlotIndex, currentLoader, isOnlyChooseBetter);
            if (bottomAdLoader != null && bottomAdLoader[0] != null) {
                AdLoader aloader = bottomAdLoader[0];
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getSourceId());
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aloader.getEcpm());
            } else {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            //当前广告位 底部广告开关不允许投放
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Order comes from PriceComparableLoader's compareTo. A TreeSet keeps only one of any
        // entries that compare equal, so candidates equal under that ordering collapse into one.
        NavigableSet<PriceComparableLoader> adLoaders = new TreeSet<>();
        // Add order matters only for such collapsed entries: TreeSet.add keeps the element already
        // present. Entries from the default source therefore win over equal ones from high-eCPM,
        // then bottom, then cache.
        addLoaders(adLoaders, defaultAdLoader);
        addLoaders(adLoaders, highEcpmAdLoader);
        addLoaders(adLoaders, bottomAdLoader);
        addLoaders(adLoaders, cacheConfigAdLoader);
        PriceComparableLoader bestEntry;
        if (!adLoaders.isEmpty()) {
            // The best candidate is fixed here, before the current loader joins the set. The
            // current loader therefore can never be chosen as best.
            bestEntry = adLoaders.first();
        } else {
            bestEntry = null;
        }
        // 排序后的第一个
        AdLoader newChooseLoader;
        if (bestEntry != null) {
            newChooseLoader = bestEntry.adLoader;
        } else {
            newChooseLoader = null;
        }
        // 加入当前加载器后，取排在最佳加载器之后的一个
        addLoaders(adLoaders, currentLoader);
        PriceComparableLoader nextEntry;
        if (bestEntry != null && !adLoaders.isEmpty()) {
            // higher() returns the entry strictly after the best one, which may be the current
            // loader. It returns null when the best entry is last.
            nextEntry = adLoaders.higher(bestEntry);
        } else {
            nextEntry = null;
        }
        AdLoader nextChooseLoader = nextEntry != null ? nextEntry.adLoader : null;
        // Index 0 stays null unless every check below accepts the candidate. Index 1 carries the
        // runner-up on every return path unless it is overwritten.
        newChooseLoaders[0] = null;
        newChooseLoaders[1] = nextChooseLoader;

        if (newChooseLoader != null) {
            // Same instance as in use: no switch is made, but the runner-up is still reported in
            // index 1.
            if (newChooseLoader == currentLoader) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360024L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return newChooseLoaders;
            }
            double bestChooseEcpm = newChooseLoader.getEcpm();
            AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newChooseLoader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + newChooseLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm);
            if (isOnlyChooseBetter && currentLoader != null && AdLoaderCache.isWithinInterval(currentLoader)) {
                AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm);
            } else {
                if (bestChooseEcpm < currentChooseEcpm) {
                    //当前返回加载器低于已有的加载器
                    AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChooseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A cheaper best candidate is not used now but replaces the runner-up as the
                    // backup. Example: current 3.0, best 2.5; the result is [null, the 2.5
                    // loader].
                    newChooseLoaders[1] = newChooseLoader;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360024L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return newChooseLoaders;
                }
                if (bestChooseEcpm == currentChooseEcpm) {//比较优先级
                    int bestPriority = getPriority(newChooseLoader);
                    int currentPriority = getPriority(currentLoader);
                    if (currentPriority >= bestPriority) {
                        AppLog.logDebug(requestTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestChooseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + newChooseLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155360024L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // On an equal-eCPM priority loss, index 0 stays null and index 1 keeps the
                        // runner-up found above.
                        return newChooseLoaders;
                    }
                }
            }
            if (!isCacheOnly) {
                newChooseLoader.markUsed();
            }
            // Only this path fills index 0.
            newChooseLoaders[0] = newChooseLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newChooseLoaders;
    }

    /**
     * 选择加载器 简洁
     */
    public static AdLoader chooseLoaderSimple(String slotIdIndex,
                                              AdLoadController2 controller,
                                              AdLoader currentLoader,
                                              boolean isOnlyChooseBetter) {
        final long startTime = System.currentTimeMillis();
        // Passes false for cache-only, so any loader this returns has already been marked used.
        AdLoader result = chooseLoader(slotIdIndex, controller, currentLoader, isOnlyChooseBetter, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 获取加载器的优先级
    private static int getPriority(@Nullable AdLoader adLoader) {
        final long startTime = System.currentTimeMillis();
        // A null loader ranks below every real one. This is the -1 that lets a candidate win a
        // price tie when there is no current loader.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        boolean isPrimary = adLoader.isPrimary();
        boolean isSecondary = adLoader.isSecondary();
        boolean isTertiary = adLoader.isTertiary();
        // True for a tiered loader that reports none of the primary, secondary or tertiary flags.
        boolean isSecondary2 = adLoader.isTiered() && !isPrimary && !isSecondary && !isTertiary;
        int priority;
        // Higher number means preferred on an eCPM tie: non-tiered 10, tiered with no tier flag 9,
        // primary 8, secondary 7, tertiary 6. The checks run in this order, so a loader reporting
        // several flags gets the highest of them.
        if (!adLoader.isTiered()) {
            priority = 10;
        } else if (isSecondary2) {
            priority = 9;
        } else if (isPrimary) {
            priority = 8;
        } else if (isSecondary) {
            priority = 7;
        } else if (isTertiary) {
            priority = 6;
        } else {
            priority = 0;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    /**
     * 收集广告来源
     * @param slotIdIndex 广告位ID索引
     * @param maxCount 转为字符串后作为部分来源的查询键
     * @return 广告来源列表
     */
    public static List<AdLoaderInfo> collectAdSources(@NonNull String slotIdIndex, int maxCount) {
        final long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdCacheManager.getPositionConfig(slotIdIndex);
        String vAdPosId;
        // The default source is queried by the config's virtual position id. It falls back to
        // slotIdIndex when the config is missing or that id is null or empty.
        if (positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
        } else {
            vAdPosId = null;
        }
        if (TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = slotIdIndex;
        }
        // All three keys hold the same text: maxCount as a decimal string, for example 3 becomes
        // "3". The high-eCPM, bottom and cache sources are queried with it, not with the slot
        // index.
        String cacheSlotIdIndex = String.valueOf(maxCount);
        String slotIdIndex2 = String.valueOf(maxCount);
        String slotIdIndex3 = String.valueOf(maxCount);
        List<AdLoaderInfo> result = new ArrayList<>();
        // Every switch is evaluated before any collection, with the same gates that chooseLoader
        // uses for the matching source.
        final boolean isHighEcpmEnabled = HighEcpmAdPoolManager.getInstance().checkPositionAllowed(slotIdIndex, positionConfig);
        final boolean isAdCacheEnabled = AdConfigManager.isCacheEnabled();
        final boolean isDefaultCacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        final boolean isBottomAdEnabled = BottomAdPoolManager.getInstance().isAdAllowed(slotIdIndex, positionConfig);
        // Results are appended in the order default, high-eCPM, bottom, cache. The list is not
        // de-duplicated, so a loader returned by two sources appears twice.
        if (isDefaultCacheEnabled) {
            addWrappers(result, LoaderCache.getDefaultConfig().collectLoaders(vAdPosId, true));
        }
        if (isHighEcpmEnabled) {
            addWrappers(result, LoaderCache.getAdConfigImpl().collectLoaders(slotIdIndex2, true));
        }
        if (isBottomAdEnabled) {
            addWrappers(result, LoaderCache.getLoaderFactory().collectLoaders(slotIdIndex3, true));
        }
        if (isAdCacheEnabled) {
            addWrappers(result, LoaderCache.getCacheFactory().collectLoaders(cacheSlotIdIndex, true));
        }
        // Collections.sort is stable, so entries the comparator ranks equal keep the source order
        // they were appended in.
        Collections.sort(result, new MeasurementComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 多个加载器添加到集合中
    private static void addLoaders(Collection<PriceComparableLoader> adLoaders, AdLoader... loader) {
        final long startTime = System.currentTimeMillis();
        // A source array that is null (source switched off or no result) arrives as a null varargs
        // array and adds nothing. Null elements inside an array are skipped one by one.
        if (loader != null) {
            for (AdLoader adLoader : loader) {
                if (adLoader != null) {
                    adLoaders.add(new PriceComparableLoader(adLoader));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 包装器添加到集合中
    private static void addWrappers(List<AdLoaderInfo> result, Set<PrioritizedAdLoader> loaderWrappers) {
        final long startTime = System.currentTimeMillis();
        // A null or empty set from a source contributes nothing and is not an error.
        if (loaderWrappers == null || loaderWrappers.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (PrioritizedAdLoader loaderWrapper : loaderWrappers) {
            // Each wrapper is replaced by a new AdLoaderInfo built from its loader field, so the
            // wrapper's own data is not carried into the result.
            result.add(new AdLoaderInfo(loaderWrapper.loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
