/*
 * Converts two server-sent configuration messages into the app's own model objects: convertResp
 * maps a global-config response into an AdConfig4, and toPositionConfigBean maps a per-position
 * ad-config response into a PositionConfigBean. Each public entry point copies scalar fields
 * directly and passes nested lists or sub-messages to private helpers. Each helper returns null
 * for a null input; the list helpers otherwise build one new model item per source element, in
 * source order. Every method wraps its body in a try/finally that measures elapsed milliseconds
 * and prints the cost only when it exceeds a fixed constant. All methods are static, and no state
 * is kept between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局配置格式转换
 */
public class ConfigConverter {

    /**
     * 将proto格式转换为AdConfig4
     */
    public static AdConfig4 convertResp(GlobalConfigBeanPb.Resp resp) {
        // Start time for the elapsed-time check in the finally block, which runs on the null
        // return, the normal return and any exception thrown by the helpers below.
        long startTs = System.currentTimeMillis();
        try {
            // A null response yields null rather than an empty AdConfig4, so callers have to
            // null-check the result.
            if (resp == null) {
                return null;
            }

            AdConfig4 adConfig = new AdConfig4();

            adConfig.appSourceConfig = resp.getAppSourceConfig();
            adConfig.userMustang = resp.getUserMustang();

            adConfig.projectId = resp.getProjectId();
            // Both prices are kept as text; String.valueOf renders whatever the getters return in
            // their string form.
            adConfig.wiPrice = String.valueOf(resp.getWiPrice());
            adConfig.faPrice = String.valueOf(resp.getFaPrice());

            adConfig.uploadRate = resp.getUploadRate();
            adConfig.uploadMissPositions = resp.getUploadMissPositionList();
            adConfig.closePositions = resp.getClosePositionListList();
            adConfig.filterEvents = resp.getFilterEventListList();
            adConfig.bidCacheTime = resp.getBidCacheTime();

            // Each nested collection goes through its own helper, so the model holds AdConfig4
            // item types instead of message objects.
            adConfig.positionAdTypeConfigs = convertAdTypeConfigs(resp.getPositionAdTypeConfigsList());
            adConfig.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
            adConfig.reqFreqConfig = convertFreqConfig(resp.getAdReqFreqConfigDto());

            // Base and high pools use the same converter, so both lists get identical
            // PoolConfigItem shapes.
            adConfig.basePoolConfigs = convertPoolConfigs(resp.getBasePoolConfigListList());
            adConfig.highPoolConfigs = convertPoolConfigs(resp.getHighPoolConfigListList());

            adConfig.ip = resp.getIp();
            adConfig.ksMediaId = resp.getKsMediaId();

            // The risk eCPM sub-message is wrapped into a PriceConfig by convertRiskShow, so the
            // field is null if the getter returns null.
            adConfig.riskShow = convertRiskShow(resp.getRiskShowEcpm());

            adConfig.waterfallDropNum = resp.getWaterfallDropNum();
            adConfig.waterfallParallel = convertWaterfallParallel(resp.getWaterfallParallelNum());
            adConfig.bidCacheLimit = resp.getBidCacheLimit();
            adConfig.presetStrategyTimeout = resp.getPresetStrategyTimeout();

            adConfig.waterfallDropNum = resp.getWaterfallDropNum();
            adConfig.waterfallParallel = convertWaterfallParallel(resp.getWaterfallParallelNum());

            // debug
            if (DebugState.isDebugMode()) {
                // In debug mode the fastjson serialisation of the whole config runs on a
                // background thread, so the return below is not held up. The lambda captures the
                // same adConfig instance the caller receives, so it logs whatever state that
                // object has when the task runs.
                BackgroundExecutor.runInBackground(() -> {
                    long start = System.currentTimeMillis();
                    try {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adConfig));
                    } finally {
                        // The background logging task times itself with the same threshold check
                        // as the converters.
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1715155359868L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }

            return adConfig;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds one AdConfigGroup per ImpressionLimitVO, keeping its position type and converting
     * that entry's platform limits through convertPlatformLimits; an empty input gives an empty,
     * non-null list.
     */
    private static List<AdConfig4.AdConfigGroup> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimitVOS) {
        long startTs = System.currentTimeMillis();
        try {
            if (impressionLimitVOS == null) {
                return null;
            }

            List<AdConfig4.AdConfigGroup> adConfigGroups = new ArrayList<>();
            for (int index = 0; index < impressionLimitVOS.size(); index++) {
                GlobalConfigBeanPb.ImpressionLimitVO vo = impressionLimitVOS.get(index);

                AdConfig4.AdConfigGroup adConfigGroup = new AdConfig4.AdConfigGroup();
                adConfigGroup.adPositionType = vo.getAdPositionType();
                adConfigGroup.platformLimits = convertPlatformLimits(vo.getPlatformLimitsList());

                adConfigGroups.add(adConfigGroup);
            }

            return adConfigGroups;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Flat per-entry copy of the bidding, platform and time limits; an empty input list gives an
     * empty list, a null input gives null.
     */
    private static List<AdConfig4.AdConfigItem> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimitVOS) {
        long startTs = System.currentTimeMillis();
        try {
            if (platformLimitVOS == null) {
                return null;
            }
            List<AdConfig4.AdConfigItem> adConfigItems = new ArrayList<>();
            for (int index = 0; index < platformLimitVOS.size(); index++) {
                GlobalConfigBeanPb.PlatformLimitVO vo = platformLimitVOS.get(index);

                AdConfig4.AdConfigItem adConfigItem = new AdConfig4.AdConfigItem();
                adConfigItem.limitedBidding = vo.getLimitedBidding();
                adConfigItem.limitedPlatform = vo.getLimitedPlatform();
                adConfigItem.limitedTime = vo.getLimitedTime();

                adConfigItems.add(adConfigItem);
            }

            return adConfigItems;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Converts position ad-type entries, where the ad type arrives as text and must be parsed into
     * an int.
     */
    private static List<AdConfig4.PositionItem> convertAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> positionAdTypeConfigs) {
        long startTs = System.currentTimeMillis();
        try {
            if (positionAdTypeConfigs == null) {
                return null;
            }

            List<AdConfig4.PositionItem> positionItems = new ArrayList<>();
            for (int index = 0; index < positionAdTypeConfigs.size(); index++) {
                GlobalConfigBeanPb.PositionAdTypeConfig config = positionAdTypeConfigs.get(index);
                // The item comes from PositionItem's createItem, so any field not assigned below
                // keeps the value that method gives it.
                AdConfig4.PositionItem positionItem = ((AdConfig4.PositionItem) null).createItem();
                try {
                    // For example "12" becomes 12, while "" or "a1" throws NumberFormatException.
                    // That exception is rethrown unchecked, so one bad entry fails the whole
                    // convertResp call instead of skipping that entry.
                    positionItem.adType = Integer.parseInt(config.getAdType());
                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }

                // Only positive values override. A 0 or negative expireTime or overTime leaves the
                // value set by createItem in place.
                if (config.getExpireTime() > 0) {
                    positionItem.expireTime = config.getExpireTime();
                }

                if (config.getOverTime() > 0) {
                    positionItem.overTime = config.getOverTime();
                }

                positionItems.add(positionItem);
            }

            return positionItems;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each PoolConfig becomes a PoolConfigItem holding its ad type, pool id and the position id
     * list reference returned by the getter.
     */
    private static List<AdConfig4.PoolConfigItem> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {
        long startTs = System.currentTimeMillis();
        try {
            if (poolConfigs == null) {
                return null;
            }

            List<AdConfig4.PoolConfigItem> poolConfigItems = new ArrayList<>();
            for (int index = 0; index < poolConfigs.size(); index++) {
                GlobalConfigBeanPb.PoolConfig poolConfig = poolConfigs.get(index);

                AdConfig4.PoolConfigItem poolConfigItem = new AdConfig4.PoolConfigItem();
                poolConfigItem.adType = poolConfig.getAdType();
                poolConfigItem.poolId = poolConfig.getPoolId();
                poolConfigItem.positionIds = poolConfig.getPositionIdList();

                poolConfigItems.add(poolConfigItem);
            }

            return poolConfigItems;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Maps the request-frequency and cache sub-message into a CacheConfig. The high-price recycle
     * list is delegated to convertHighPriceFields; every other field is copied one to one.
     */
    private static AdConfig4.CacheConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto) {
        long startTs = System.currentTimeMillis();
        try {
            if (adReqFreqConfigDto == null) {
                return null;
            }

            AdConfig4.CacheConfig cacheConfig = new AdConfig4.CacheConfig();
            cacheConfig.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
            // The audience list is copied into a fresh ArrayList, so the CacheConfig holds its own
            // modifiable list instead of the message's list.
            cacheConfig.fillAudiences = new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());
            cacheConfig.freqTime = adReqFreqConfigDto.getFreqTime();
            cacheConfig.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();
            cacheConfig.shareEcpm = adReqFreqConfigDto.getShareEcpm();
            cacheConfig.shareStatus = adReqFreqConfigDto.getShareStatus();
            cacheConfig.mergeStatus = adReqFreqConfigDto.getMergeStatus();

            cacheConfig.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();
            cacheConfig.highPriceUnShowRecycleFields = convertHighPriceFields(adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList());
            cacheConfig.highPriceCacheTime = adReqFreqConfigDto.getHighPriceCacheTime();
            cacheConfig.highPriceBackendNotify = adReqFreqConfigDto.getHighPriceBackendNotify();
            cacheConfig.highPriceUnshowRecycleStatus = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();
            cacheConfig.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();
            // Assigned only when the source has at least one entry. With zero entries the field
            // keeps CacheConfig's own default rather than receiving an empty list.
            if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
                cacheConfig.unusedSharePoolPositions = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
            }
            cacheConfig.clientBid = adReqFreqConfigDto.getClientBid();

            return cacheConfig;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * One HighPriceField per source entry, carrying its eCPM and position type in source order.
     */
    private static List<AdConfig4.HighPriceField> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceUnShowRecycleFields) {
        long startTs = System.currentTimeMillis();
        try {
            if (highPriceUnShowRecycleFields == null) {
                return null;
            }
            List<AdConfig4.HighPriceField> highPriceFields = new ArrayList<>();
            for (int index = 0; index < highPriceUnShowRecycleFields.size(); index++) {
                GlobalConfigBeanPb.HighPriceUnShowRecycleField field = highPriceUnShowRecycleFields.get(index);
                AdConfig4.HighPriceField highPriceField = new AdConfig4.HighPriceField();
                highPriceField.ecpm = field.getEcpm();
                highPriceField.positionType = field.getPositionType();

                highPriceFields.add(highPriceField);
            }

            return highPriceFields;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Wraps the single risk eCPM value in a new PriceConfig.
     */
    private static AdConfig4.PriceConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowVo) {
        long startTs = System.currentTimeMillis();
        try {
            if (riskShowVo == null) {
                return null;
            }
            AdConfig4.PriceConfig riskShow = new AdConfig4.PriceConfig();
            riskShow.riskEcpm = riskShowVo.getRiskEcpm();

            return riskShow;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies the five per-platform parallel counts field by field into a new ConfigItem.
     */
    private static AdConfig4.ConfigItem convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallel) {
        long startTs = System.currentTimeMillis();
        try {
            if (waterfallParallel == null) {
                return null;
            }
            AdConfig4.ConfigItem configItem = new AdConfig4.ConfigItem();
            configItem.csjParallelNum = waterfallParallel.getCsjParallelNum();
            configItem.gdtParallelNum = waterfallParallel.getGdtParallelNum();
            configItem.baiduParallelNum = waterfallParallel.getBaiduParallelNum();
            configItem.ksParallelNum = waterfallParallel.getKsParallelNum();
            configItem.elsePlatformParallelNum = waterfallParallel.getElsePlatformParallelNum();


            return configItem;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // PositionConfigBean
    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp resp) {
        // Builds a PositionConfigBean from the per-position response. Strings are set only when
        // non-empty, lists and maps only when non-empty, and some numeric values only when
        // non-zero. In every skipped case the bean keeps whatever default its own field holds.
        long startTs = System.currentTimeMillis();
        try {
            if (resp == null) {
                return null;
            }

            PositionConfigBean bean = new PositionConfigBean();

            // adConfig
            if (resp.getConfigsList() != null && resp.getConfigsList().size() > 0) {
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
                List<AdConfigProto.AdConfigResp.AdRuleConfig> configsList = resp.getConfigsList();
                for (AdConfigProto.AdConfigResp.AdRuleConfig config : configsList) {
                    // Each rule goes through convertAdRuleConfig, the same converter used for the
                    // bid rules below.
                    adConfig.add(convertAdRuleConfig(config));
                }
                bean.setAdConfig(adConfig);
            }

            bean.setAdPositionType(resp.getAdPositionType());
            if (!TextUtils.isEmpty(resp.getAdPositionTypeName()))
                bean.setAdPositionTypeName(resp.getAdPositionTypeName());

            if (!TextUtils.isEmpty(resp.getAdPosName()))
                bean.setAdPosName(resp.getAdPosName());

            // crowdId fills audienceId here and crowdId again further down, so both bean fields
            // carry the same value.
            if (!TextUtils.isEmpty(resp.getCrowdId()))
                bean.setAudienceId(resp.getCrowdId());

            // bidConfig
            if (resp.getBidConfigsList() != null && resp.getBidConfigsList().size() > 0) {
                // Bid rules follow the same present-and-non-empty rule as adConfig and are
                // converted item by item.
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = new ArrayList<>();
                List<AdConfigProto.AdConfigResp.AdRuleConfig> bidConfigsList = resp.getBidConfigsList();
                for (AdConfigProto.AdConfigResp.AdRuleConfig config : bidConfigsList) {
                    bidConfig.add(convertAdRuleConfig(config));
                }
                bean.setBidConfigs(bidConfig);
            }

            // Bean and message names differ here: cacheAfterShow fills cacheEmptyAutoPush, and
            // priceRatioStatus fills cacheNotEmptyAutoBidding.
            bean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
            bean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());

            if (!TextUtils.isEmpty(resp.getCpAdPosId()))
                bean.setCpAdPosId(resp.getCpAdPosId());

            if (!TextUtils.isEmpty(resp.getCrowdId()))
                bean.setCrowdId(resp.getCrowdId());

            bean.setEnableCache(resp.getSupportCacheStatus());
            bean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
            // The interval is narrowed to int by the cast before it is stored.
            bean.setIntervalTime((int) resp.getIntervalTime());

            if (resp.getLimitAdIdList() != null && resp.getLimitAdIdList().size() > 0) {
                // Limit lists are copied into new ArrayLists only when they have entries, so an
                // empty source leaves the bean's default in place.
                bean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
            }

            if (resp.getLimitPlatformList() != null && resp.getLimitPlatformList().size() > 0) {
                bean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
            }

            if (!TextUtils.isEmpty(resp.getLimitStg()))
                bean.setLimitStg(resp.getLimitStg());

            // A moduleId of 0 is treated as unset. Any other value is stored as its decimal
            // string, e.g. 42 becomes "42".
            if (resp.getModuleId() != 0)
                bean.setModuleId(String.valueOf(resp.getModuleId()));

            if (!TextUtils.isEmpty(resp.getModuleName()))
                bean.setModuleName(resp.getModuleName());

            bean.setMuted(resp.getMuted());

            if (!TextUtils.isEmpty(resp.getStgId()))
                bean.setStgId(resp.getStgId());

            if (!TextUtils.isEmpty(resp.getStgName()))
                bean.setStgName(resp.getStgName());

            bean.setUsePreStg(resp.getUsePreStg());

            // The vrAdPosId and vrAdPosName values fill the bean's VAdPosId and VadPosName setters
            // respectively.
            if (!TextUtils.isEmpty(resp.getVrAdPosId()))
                bean.setVAdPosId(resp.getVrAdPosId());

            if (!TextUtils.isEmpty(resp.getVrAdPosName()))
                bean.setVadPosName(resp.getVrAdPosName());

            bean.setAlgStrategy(resp.getAlgStrategy());

            if (resp.getPredictEcpmMapMap() != null && resp.getPredictEcpmMapCount() > 0) {
                // The prediction map is copied into a new HashMap only when it has at least one
                // entry.
                bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
            }

            bean.setPredictId(resp.getPredictId());
            // Clamps the fill target to at least 1. For example, 0 becomes 1, -3 becomes 1 and 4
            // stays 4.
            bean.setFillAdTargetNum(Math.max(1, resp.getFillAdTargetNum()));
            // More renames: bidShowTargetEcpm fills bidEcpmLimit, strategyAudienceType fills
            // autoStrategyType, and realTimeBidType below fills bidStrategyType.
            bean.setBidEcpmLimit(resp.getBidShowTargetEcpm());
            bean.setAutoStrategyType(resp.getStrategyAudienceType());
            bean.setAutoStrategyId(resp.getAutoStrategyId());
            bean.setIp(resp.getIp());

            bean.setBidStrategyType(resp.getRealTimeBidType());

            return bean;
        } finally {
            // Timing check shared by all converters; it runs on every exit path, including the
            // null return.
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Converts one rule config into a PositionConfigItem. A null input returns null, and the
     * callers above add that result to their list without checking it.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRuleConfig(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {
        long startTs = System.currentTimeMillis();
        try {
            if (adRuleConfig == null) {
                return null;
            }
            PositionConfigBean.PositionConfigItem adRuleConfigItem = new PositionConfigBean.PositionConfigItem();

            // Empty id, name and platform strings are skipped, so the item's setters are only
            // called with non-empty text.
            if (!TextUtils.isEmpty(adRuleConfig.getAdId()))
                adRuleConfigItem.setAdId(adRuleConfig.getAdId());

            if (!TextUtils.isEmpty(adRuleConfig.getAdName()))
                adRuleConfigItem.setAdName(adRuleConfig.getAdName());

            if (!TextUtils.isEmpty(adRuleConfig.getAdPlatform()))
                adRuleConfigItem.setAdPlatform(adRuleConfig.getAdPlatform());

            // An adStyle of 0 counts as unset and is not applied.
            if (adRuleConfig.getAdStyle() != 0)
                adRuleConfigItem.setAdStyle(adRuleConfig.getAdStyle());

            adRuleConfigItem.setAdType(adRuleConfig.getAdType());

            if (!TextUtils.isEmpty(adRuleConfig.getAdTypeName()))
                adRuleConfigItem.setAdTypeName(adRuleConfig.getAdTypeName());

            adRuleConfigItem.setOpenShare(adRuleConfig.getOpenShare());
            // Sort and price fields are renamed on the way: outSort fills priorityS, inSort fills
            // weightL, and ecpm fills thirdEcpm.
            adRuleConfigItem.setPriorityS(adRuleConfig.getOutSort());
            adRuleConfigItem.setProperty(adRuleConfig.getProperty());
            adRuleConfigItem.setRevealEcpm(adRuleConfig.getRevealEcpm());
            adRuleConfigItem.setShakeStatus(adRuleConfig.getShakeStatus());
            adRuleConfigItem.setThirdEcpm(adRuleConfig.getEcpm());
            adRuleConfigItem.setUseIcon(adRuleConfig.getUseIcon());
            adRuleConfigItem.setWeightL(adRuleConfig.getInSort());

            return adRuleConfigItem;
        } finally {
            // Elapsed time for this single rule conversion; it is printed only above the same
            // constant threshold used everywhere in this class.
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1715155359868L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
