/*
 * Builds the ad-loading chain for one placement from a PositionConfigBean and returns its first
 * node. loadAdChain first turns the bid configuration items into one bidding or waterfall root,
 * depending on the preload flag. It then groups the regular items, or a single placeholder when
 * bidding or auto strategy is on, into chain nodes linked by consecutive priority. It links the
 * root ahead of that node chain. createItemLoader, createAdLoader and loadItemResult resolve a
 * platform source, build a loader and screen it, while createFetchStrategy picks the timer task
 * that drives a root.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

public class AdLoadOrchestrator {

    /**
     * 广告加载入口 - 创建并配置广告加载器链
     * 根据 PositionConfigBean 中的配置创建瀑布流加载器
     * 处理竞价和非竞价两种流程
     */
    public static AdChainNode loadAdChain(AdRequestParams params) {
        // Entry point. It reads everything it needs from params, so params.slotContext and
        // params.positionConfig must be non-null. The result is the bidding or waterfall root with
        // the node chain set as its next chain, the node chain head alone when no root was built,
        // or null when neither loop produced anything.
        final long startTime = System.currentTimeMillis();
        AdChainNode enc = null;

        final String sceneName = params.sceneName;
        final boolean preload = params.isPreload;
        final Context context = params.context;
        final PositionConfigBean b = params.positionConfig;
        final AdLoadController2 aplog = params.slotContext;
        final String pid = aplog.getPlaceId();
        final String traceId = params.requestId;
        final AdListener l = aplog.getCallback();
        final ViewConfig c = aplog.getAdRequest();
        final StringHolder environment = params.environment;
        final long timeoutMs = params.timeoutMs;
        // This is the auto strategy type. It is passed to every SessionState through setPriority
        // and is not related to the per-item priority used for grouping below.
        final int position = b.getAutoStrategyType();

        final boolean isOpenStg = b.isAutoStrategy();   //是否开启自动策略
        final boolean isBid = b.isBidStrategy();                //是否竞价
        // True only when bidding is on, the bid list is non-empty and the config was not loaded
        // from cache. For example, bidding with three bid items from a fresh config gives true,
        // while the same items read from cache give false.
        final boolean hasBitItem = isBid && b.getBidConfigs() != null && b.getBidConfigs().size() > 0 && !b.isConfigFromCache();        //是否有竞价配置项，缓存时，没有竞价配置项


        // Warns only when logging is enabled and bidding was requested but no usable bid items
        // exist. The two branches separate the cached-config case from the empty-list case.
        if (AppLog.isEnabled() && isBid && !hasBitItem) {
            if(b.isConfigFromCache()){
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        final String stgId = b.getAutoStrategyId();

        // Collects the loaders built by the regular-item loop so that their session can be
        // propagated from the root near the end.
        AdLoaderBinder namespace = new AdLoaderBinder(pid);
        final int positionId = b.getAdPositionType();    //广告位类型
        // The position type selects the shared position settings, and its level and expireTime
        // flow into every loader and chain node built here. A null lookup result would throw on
        // the next line.
        final AdPositionConfig.PositionItem pi = AdConfigManager.getInstance().getPosition(positionId);
        final int level = pi.level;
        int expireTime = pi.expireTime;
        // Defaults to an empty list so that the bid loop below simply does nothing when the config
        // has no bid items.
        final ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = b.getBidConfigs() != null ? b.getBidConfigs() : new ArrayList<>();   //竞价配置项
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = b.getAdConfig();   //广告配置项
        // With real bid items the regular list is replaced by one empty placeholder, so the second
        // loop creates exactly one chain node at offset 1 and attaches no loader to it.
        if (hasBitItem) {
            adConfigs = new ArrayList<>();
            adConfigs.add(new PositionConfigBean.PositionConfigItem());      // 竞价时只放一个占位配置项
        }


        // Items are blocked only in debug builds, and with a null rule nothing is blocked.
        AdBlockRule adBlockRule = null;
        if (DebugConfig.isDebug()) {
            adBlockRule = new DebugAdBlockRule();
        }


        // One Entry carrying the environment and timeout is shared by every SessionState created
        // in this call.
        SessionState.Entry entry = new SessionState.Entry();
        entry.setPayload(environment);
        entry.setTimestamp(timeoutMs);
        boolean isFilter = false;
        // Both roots are created lazily. Because preload is fixed for the call, at most one of
        // them is ever created.
        WaterfallAdLoader apt = null;
        BiddingAdLoader2 epc = null;
        // Each bid item becomes a loader that either joins the bidding root or is skipped.
        // Blocked, unresolvable and filtered items are reported and left out, and none of them
        // stops the loop.
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            if (adBlockRule != null && adBlockRule.shouldBlock(item)) {
                isFilter = true;
                continue;
            }

            // Returns null both when no source matches the platform and when only the fallback
            // loader could be built.
            final AdLoader adLoader = createItemLoader(sceneName, context, item, l, c, environment, timeoutMs, pid, aplog, level);
            if (adLoader == null) {
                final String platform = item.getAdPlatform();
                AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                AppLog.logError(null, platform + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            adLoader.setPositionConfigBean(b);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

            // Each rejection reports a distinct status through the loader's session info before
            // skipping: 1 for a skipped platform, 2 for an empty platform and 3 for a disallowed
            // item.
            AdPlatformFilter filter = new AdPlatformFilter();
            if (filter.isSkippedPlatform(item)) {
                EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 1);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (filter.isEmptyPlatform(item)) {
                EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 2);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (filter.isNotAllowed(item)) {
                EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 3);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


            // Only risk-controlled loaders are added to a root. Other loaders that pass the
            // filters are built but dropped without a report.
            if (adLoader.isRiskControlled()) {
                final SessionState session = new SessionState();
                session.setListener(aplog);
                session.setOffset(0);
                session.setPath(pid);
                session.setDescription(traceId);
                session.setBadge(l);
                session.setContext(context);
                session.setConfig(c);
                session.setName(b.getStgId());
                session.setPageSize(positionId);
                session.setTitle(sceneName);
                session.setCount(b.getFillAdTargetNum());
                session.setEntry(entry);
                session.setVisible(isOpenStg);
                session.setPriority(position);
                session.setOwner(stgId);
                session.setEnabled(isBid);

                // Preload uses a BiddingAdLoader2 root and non-preload uses a WaterfallAdLoader
                // root. Only the SessionState of the first accepted loader configures the root,
                // and the sessions built on later iterations go unused.
                if (preload) {  //预加载
                    if (!adLoader.isStarted()) {
                        adLoader.setStarted(false);
                        EventReporter4.reportFailure(adLoader.getSessionInfo(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                        continue;
                    }

                    if (epc == null) {
                        epc = new BiddingAdLoader2(session);
                        epc.setExpireTime(expireTime);
                        // The root's timer task is chosen once by createFetchStrategy. Each
                        // appended loader's session info is then pointed at that same task.
                        epc.setSource(createFetchStrategy(epc, isOpenStg, hasBitItem));
                    }
                    epc.appendLoader(adLoader);
                    adLoader.getSessionInfo().setStrategy(epc.getSource());
                } else {        //非预加载
                    if (apt == null) {
                        apt = new WaterfallAdLoader(session);
                        apt.setExpireTime(expireTime);
                        apt.setSource(createFetchStrategy(apt, isOpenStg, hasBitItem));
                    }

                    apt.appendLoader(adLoader);
                    adLoader.getSessionInfo().setStrategy(apt.getSource());
                }
            }
        }

        // Groups consecutive items with the same priority into one node. Priorities 1,1,2,1 give
        // three nodes: [1,1], [2], [1]. A new node starts whenever the priority differs from the
        // last node's, not once per distinct value. Skipped items do not change prePriority.
        AdChainNode current = null;
        int prePriority = -1;
        for (PositionConfigBean.PositionConfigItem item : adConfigs) {
            // Auto strategy or real bid items mean this loop builds nodes without loaders, so no
            // per-item screening happens.
            boolean isBidInner = isOpenStg || hasBitItem;
            AdLoader loader = null;
            if (!isBidInner) {
                // The blocked flag is ORed into isFilter so that a single toast can cover blocks
                // from both loops.
                ItemLoadResult res = loadItemResult(params, item, pi, adBlockRule);
                isFilter |= res.blocked;
                loader = res.loader;
                if (loader == null) {
                    continue;
                }
                namespace.attachLoader(loader);
            }

            // The item's priority decides grouping. In the loaderless case it is forced to 1, so
            // the single placeholder makes one node.
            int offset = item.getPriorityS();
            if (isBidInner) {
                offset = 1;
            }
            // Starts as the current node, so an item whose priority matches the previous one is
            // appended to that same node.
            AdChainNode newChain = current;
            if (prePriority != offset) {
                final SessionState launcher = new SessionState();
                launcher.setListener(aplog);
                launcher.setOffset(offset);
                launcher.setPath(pid);
                launcher.setDescription(traceId);
                launcher.setBadge(l);
                launcher.setContext(context);
                launcher.setConfig(c);
                launcher.setName(b.getStgId());
                launcher.setTitle(sceneName);
                launcher.setEntry(entry);
                launcher.setPageSize(positionId);
                launcher.setCount(b.getFillAdTargetNum());
                launcher.setEntry(entry);
                launcher.setVisible(isOpenStg);
                launcher.setPriority(position);
                launcher.setOwner(stgId);
                launcher.setEnabled(isBid);

                // Six node classes are chosen by auto strategy, then by bidding, then by preload.
                // Auto strategy wins when both flags are set.
                if (isOpenStg) {
                    // 自动策略链
                    if (preload) {
                        newChain = new AdPlatformAdapter(launcher, b);
                    } else {
                        newChain = new AdPreloadController(launcher, b);
                    }
                } else if (hasBitItem) {
                    // 竞价链
                    if (preload) {
                        newChain = new BaseAdStrategySubclass(launcher, b);
                    } else {
                        newChain = new AdChainLoader(launcher, b);
                    }
                } else {
                    // 最普通的链
                    if (preload) {
                        newChain = new ExpressAdLoader(launcher);
                    } else {
                        newChain = new WaterfallAdLoader2(launcher);
                    }
                }

                // The root built by the bid loop, if any, is registered as an observer of every
                // new node.
                final AbstractAdChain chainSource = preload ? epc : apt;
                if (chainSource != null) {
                    newChain.addObserver(chainSource);
                }
                newChain.setExpireTime(expireTime);


                // The first node becomes the head. Later nodes are linked after current, which is
                // non-null here because current is assigned on every iteration once the head
                // exists.
                if (enc == null) {
                    enc = newChain;
                } else {
                    current.setNext(newChain);
                }

                prePriority = offset;
            }

            // Loaders are attached only in the regular case, and each one goes into the node that
            // matches its priority group.
            if (!isBidInner) {
                if (loader != null) {
                    newChain.appendLoader(loader);
                }
            }

            current = newChain;
        }

        // Shown once for the whole call if any item was blocked by the debug rule in either loop.
        if (isFilter) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Same preload-based choice as in the bid loop, so root is whichever bid root was built,
        // or null.
        final AbstractAdChain root = preload ? epc : apt;
        // Session propagation from the root to the collected loaders is skipped when auto strategy
        // is on.
        if (!isOpenStg) {
            namespace.propagateSession(root, pid);
        }
        // With no bid root the node chain head is returned as is. It is null when the regular list
        // was empty or every item was skipped.
        if (root == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enc;
        }

        // The bid root runs first, and the priority-grouped node chain hangs off it as its next
        // chain.
        if (enc != null) {
            root.setNextChain(enc);
        }

        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360009L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }

    /**
     * 创建广告加载器
     */
    private static AdLoader createItemLoader(String sceneName, Context context, PositionConfigBean.PositionConfigItem item, AdListener l, ViewConfig c, StringHolder environment, long timeoutMs, String pid, AdLoadController2 aplog, int level) {
        // Resolves the registered source for the item's platform, builds a loader for it and
        // copies the call-wide settings onto it. It returns null on either failure path.
        final long start = System.currentTimeMillis();
        String platform = item.getAdPlatform();
        BaseAdController source = AdSourceManager.requireInstance().findSource(platform);
        // With no registered source a throwaway ContextAdSource is wrapped around an
        // AdSourceAdapter for the platform. Its only use is to provide session info for the 501
        // failure report.
        if (source == null) {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
            AdSourceAdapter adapter = new AdSourceAdapter(platform);
            EventReporter4.reportFailure(new ContextAdSource(context, adapter, item, l, c, pid).getSessionInfo(), 501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = (end - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The environment, timeout, parent task, scene name and level are set on every loader
        // before the type check, so the 502 report below sees a fully configured session.
        AdLoader result = createAdLoader(context, source, item, l, c, pid);
        result.setEnvironment(environment);
        result.setTimeoutMs(timeoutMs);
        result.setParentLoadTask(aplog, sceneName);
        result.setSceneName(sceneName);
        result.setLevel(level);
        result.getSessionInfo().setSceneName(sceneName);

        // createAdLoader falls back to ContextAdSource when neither factory supports the item.
        // Here that fallback counts as failure, so callers only ever receive factory-built
        // loaders.
        if (result instanceof ContextAdSource) {
            EventReporter4.reportFailure(result.getSessionInfo(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration =  (end - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long end = System.currentTimeMillis();
        long duration =  (end - start);
        if (duration > 1715155360009L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建广告加载器（带平台过滤）
     */
    public static ItemLoadResult loadItemResult(
        AdRequestParams params,
        PositionConfigBean.PositionConfigItem item,
        AdPositionConfig.PositionItem ppItem,
        @Nullable AdBlockRule adBlockRule
    ) {
        // Screens one regular item and returns an ItemLoadResult. loader is set only when every
        // check passes, reason is set on most rejections, and blocked is true only for the debug
        // block rule. Checks run in order: block rule, price floor, loader creation, preload
        // start, the three platform filters, then the show-count limit.
        final long start = System.currentTimeMillis();
        ItemLoadResult result = new ItemLoadResult();

        final String sceneName = params.sceneName;
        final boolean preload = params.isPreload;
        final Context context = params.context;
        final PositionConfigBean b = params.positionConfig;
        final AdLoadController2 aplog = params.slotContext;
        final String pid = aplog.getPlaceId();
        final AdListener l = aplog.getCallback();
        final ViewConfig c = aplog.getAdRequest();
        final StringHolder environment = params.environment;
        final long timeoutMs = params.timeoutMs;

        final int level = ppItem.level;
        final int expireTime = ppItem.expireTime;

        // A blocked item is rejected before any loader is built, so nothing is reported for it.
        if (adBlockRule != null && adBlockRule.shouldBlock(item)) {
            result.blocked = true;
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            long duration =  (end - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // When the slot has a price floor and both prices are known, the item is rejected if the
        // slot price is at least the item's price. A slot price of 5.0 rejects an item at 3.0 but
        // keeps one at 6.0. A null on either side skips this check.
        Double thirdEcpm = item.getThirdEcpm();
        if (aplog.hasPriceFloor()) {
            if (aplog.getPrice() != null && thirdEcpm != null) {
                if (aplog.getPrice() >= thirdEcpm) {
                    result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + aplog.getPrice()
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                    final long duration = System.currentTimeMillis() - start;
                    if (duration > 1715155360009L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        }

        // Null covers both a missing source and a fallback-only loader. Each case was already
        // reported inside createItemLoader.
        final AdLoader adLoader = createItemLoader(sceneName, context, item, l, c, environment, timeoutMs, pid, aplog, level);
        if (adLoader == null) {
            AppLog.logError(null, result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long end = System.currentTimeMillis();
            long duration =  (end - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        adLoader.setPositionConfigBean(b);
        // The preload start check applies only when preloading. Its 508 report is the same one the
        // bid loop makes.
        if (preload && !adLoader.isStarted()) {
            adLoader.setStarted(false);
            EventReporter4.reportFailure(adLoader.getSessionInfo(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logError(null, result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long end = System.currentTimeMillis();
            long duration =  (end - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

        // Uses the same three filters and status codes 1 to 3 as the bid loop, but also records a
        // reason.
        AdPlatformFilter filter = new AdPlatformFilter();
        if (filter.isSkippedPlatform(item)) {
            EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 1);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (filter.isEmptyPlatform(item)) {
            EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 2);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (filter.isNotAllowed(item)) {
            EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 3);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Reset to false and set to true only when the show-count limit is monitored below.
        adLoader.setPreloaded(false);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a record key the item has no show-count limit and goes straight to acceptance.
        String recordKey = item.getRecordShowCountKey();
        if (recordKey == null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + recordKey);
            // An ecpm limit of Integer.MAX_VALUE turns monitoring off. Otherwise only items priced
            // at or above the limit are monitored. With a limit of 10, an item at 12 is monitored,
            // while one at 8 or with a null price is not.
            int limitPrice = b.getEcpmLimit();
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + limitPrice);

            boolean needMonitor = false;
            if (limitPrice == Integer.MAX_VALUE) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm);
                if (thirdEcpm != null) {
                    if (thirdEcpm >= limitPrice) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        needMonitor = true;
                    } else {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The stored show count for the record key is compared with the item's maximum. With a
            // maximum of 3 and 3 shows the item is rejected with status 4, and with 2 shows it is
            // accepted. The preloaded flag is set before this check, so it is also set on a
            // rejected loader, which is then discarded.
            if (needMonitor) {
                int maxShowCount = item.getMaxShowCount();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount);
                int shownCount = AdCounterStore.getInstance().getCachedNameCount(recordKey);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + shownCount);
                adLoader.setPreloaded(true);
                if (shownCount >= maxShowCount) {
                    EventReporter4.reportWithStatus(adLoader.getSessionInfo(), 4);
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    final long duration = System.currentTimeMillis() - start;
                    if (duration > 1715155360009L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        }

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The position's expire time is copied to the loader's session info only for accepted
        // loaders.
        adLoader.getSessionInfo().setExpireTime(expireTime);
        result.loader = adLoader;

        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360009L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds the outcome of loadItemResult, and its fields keep their defaults unless a path sets
     * them.
     */
    public static final class ItemLoadResult {
        /**
         * Non-null only when the item passed every check.
         */
        public AdLoader loader;
        /**
         * True only when the debug block rule rejected the item. Other rejections leave it false.
         */
        public boolean blocked;
        /**
         * Why the item was rejected. It stays null on success and when the block check passes but
         * no earlier path sets it.
         */
        public String reason;
    }

    /**
     * Platform checks run for each item in both loops. Each call logs and times itself, and a true
     * result makes the caller report status 1, 2 or 3 and skip the item.
     */
    public static final class AdPlatformFilter {

        private AdPlatformFilter() {
        }


        /**
         * Compares the item's platform with a fixed string using equals on the platform value, so
         * the platform must not be null. Both branches shown return false.
         */
        public boolean isSkippedPlatform(PositionConfigBean.PositionConfigItem item) {
            final long start = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dutation =  (System.currentTimeMillis() - start);
                if (dutation > 1715155360008L) {
                    System.out.println(dutation + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long dutation = System.currentTimeMillis() - start;
            if (dutation > 1715155360008L) {
                System.out.println(dutation + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Logs and returns false without reading the item.
         */
        public boolean isNotAllowed(PositionConfigBean.PositionConfigItem item) {
            long start = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360008L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Reads the platform with the same non-null requirement as isSkippedPlatform, and both of
         * its branches return false.
         */
        public boolean isEmptyPlatform(PositionConfigBean.PositionConfigItem item) {
            long start = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String platform = item.getAdPlatform();
            item.getAdPositionType();
            if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = (System.currentTimeMillis() - start);
                if (duration > 1715155360008L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long duration =  (System.currentTimeMillis() - start);
            if (duration > 1715155360008L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
            }
            }


    /**
     * 创建广告加载器实例
     * 依次尝试两个加载器工厂，都不支持时使用兜底的 ContextAdSource
     */
    public static AdLoader createAdLoader(Context context, BaseAdController source, PositionConfigBean.PositionConfigItem item, AdListener2 handler, ViewConfig adRequest, String pid) {
        // Tries AdLoaderFactory2, then AdLoaderFactory6, and returns the first non-null loader.
        // When neither supports the item it returns a ContextAdSource, so the result is never
        // null. createItemLoader treats that fallback as a failure.
        final long start = System.currentTimeMillis();
        AdLoader isLoader = AdLoaderFactory2.create(context, source, item, handler, adRequest, pid);
        if (isLoader != null) {
            long duration = (System.currentTimeMillis() - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isLoader;
        }

        isLoader = AdLoaderFactory6.createLoader(context, source, item, handler, adRequest, pid);
        if (isLoader != null) {
            long duration = (System.currentTimeMillis() - start);
            if (duration > 1715155360009L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isLoader;
        }


        isLoader = new ContextAdSource(context, source, item, handler, adRequest, pid);
        long duration = (System.currentTimeMillis() - start);
        if (duration > 1715155360009L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoader;
    }

    /**
     * Call-wide inputs that loadAdChain and loadItemResult read into locals.
     */
    public static final class AdRequestParams {
        public String sceneName;
        /**
         * Chooses the bidding root and preload node classes when true, and the waterfall root and
         * non-preload classes when false. It also turns on the preload start check.
         */
        public boolean isPreload;
        public Context context;
        public PositionConfigBean positionConfig;
        /**
         * Supplies the place id, callback and ad request, and its price floor and price drive the
         * regular-item price check.
         */
        public AdLoadController2 slotContext;
        public StringHolder environment;
        /**
         * Set on every loader and also stored as the timestamp of the shared session Entry.
         */
        public long timeoutMs;
        public String requestId;
    }

    /**
     * 根据策略类型创建取数策略
     */
    private static AdTimer createFetchStrategy(AbstractAdChain chain, boolean stgEnabled, boolean isBidding) {
        // Picks the timer task for a bid or waterfall root. Auto strategy takes precedence over
        // bidding, so with both flags true the result is an AdLoadController. With bidding alone
        // it is an AdBidTask, and with neither it is an AdWaterfallTask.
        long start2 = System.currentTimeMillis();
        AdTimer timer = null;
        if (stgEnabled) {
            timer = new AdLoadController(chain);
        } else if (isBidding) {
            timer = new AdBidTask(chain);
        } else {
            timer = new AdWaterfallTask(chain);
        }

        long duration2 = System.currentTimeMillis() - start2;
        if (duration2 > 1715155360009L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }
}
