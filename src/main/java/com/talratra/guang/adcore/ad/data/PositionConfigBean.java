/*
 * Holds one ad position's configuration: a waterfall list and a bidding list of
 * PositionConfigItem, plus the position's strategy, limit and cache settings. All of these are
 * plain fields behind getters and setters, so fastjson or a converter can fill the bean. A few
 * derived queries turn the stored values into decisions: whether the position bids, whether it
 * follows an automatic strategy, whether it has no items, and its bidding floor as an int. Each
 * item carries its own platform, ad id, price and display rules, and builds its label and
 * show-count keys from its own fields. The lists are stored and returned by reference, never
 * copied.
 */
package com.talratra.guang.adcore.ad.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Configuration of one ad position as the server (or the preset / cached strategy) hands it: the waterfall
 * items ({@link #getAdConfig()}), the bidding items ({@link #getBidConfigs()}) and the position's rules.
 * Parsed by fastjson from the cache and converted from {@code AdConfigProto.AdConfigResp}.
 */
public class PositionConfigBean implements Serializable {

    /**
     * May stay null when the source gives no waterfall; getAdConfig hands back null as is, while
     * isEmpty treats null and an empty list alike.
     */
    private ArrayList<PositionConfigItem> adConfig;
    /**
     * Its contents alone decide isBidStrategy: any non-null, non-empty list makes the position a
     * bidding one, whatever bidStrategyType holds.
     */
    private ArrayList<PositionConfigItem> bidConfigs;
    /**
     * Public as well as behind its getter and setter, so direct access and the accessors reach the
     * same value.
     */
    public int adPositionType;
    private String adPositionTypeName;
    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String audienceId;
    private String moduleId;
    private String moduleName;
    private String ip;
    private String limitStg;
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    private int muted;
    private int showLimit;
    private int autoStrategyType;
    /**
     * isAutoStrategy looks only at this id: null or an empty id gives false, whatever
     * autoStrategyType holds.
     */
    private String autoStrategyId;
    private int bidStrategyType;
    private boolean algStrategy;
    private HashMap<String, Double> predictEcpmMap;
    private String predictId;
    /**
     * Starts at 1 rather than 0, so a bean built by the no-argument constructor keeps 1 until a
     * setter or a parsed value replaces it.
     */
    private int fillAdTargetNum = 1;
    /**
     * Stored as a double; only getEcpmLimit narrows it to an int.
     */
    private double bidEcpmLimit;
    private boolean enableCache;
    /**
     * Separate from enableCache: nothing in this bean makes one flag imply or change the other.
     */
    private boolean enableCacheHighEcpmAdPool;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private int intervalTime;
    private boolean usePreStg;
    private boolean usePresetCache;
    private String useLocalStgReason;
    private boolean localCacheConfig;
    private boolean configFromCache;

    /**
     * Returns the live list, so a caller that changes it changes this bean and the answers of
     * isEmpty and isBidStrategy.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Keeps the list object itself; later changes made through the caller's reference show up here
     * too.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public ArrayList<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public ArrayList<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public HashMap<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(HashMap<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public double getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public void setBidEcpmLimit(double bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    /** The position's ecpm floor for bidding ads. */
    public int getEcpmLimit() {
        // The cast drops the fraction toward zero: 12.9 gives 12 and -0.5 gives 0; NaN gives 0,
        // and values above Integer.MAX_VALUE give Integer.MAX_VALUE.
        return (int) bidEcpmLimit;
    }

    /** A position bids when the server handed it bidding items. */
    public boolean isBidStrategy() {
        // The null check comes first, so a bean parsed without bidding items answers false instead
        // of throwing.
        return bidConfigs != null && !bidConfigs.isEmpty();
    }

    /** A position follows an automatic strategy when one is named for it. */
    public boolean isAutoStrategy() {
        // TextUtils.isEmpty treats null and "" alike, so both count as no automatic strategy.
        return !TextUtils.isEmpty(autoStrategyId);
    }

    /** No waterfall and no bidding item. */
    public boolean isEmpty() {
        // Both lists must be null or empty; a position with only bidding items, or only waterfall
        // items, is not empty.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * One ad source of a position: a network (platform), its ad id, type and price.
     */
    public static class PositionConfigItem implements Serializable {

        private String adPlatform;
        /**
         * Feeds both getStgLabel and getRecordShowCountKey; a null id is joined as the text "null"
         * there rather than throwing.
         */
        private String adId;
        private String adName;
        private int adType;
        private String adTypeName;
        private int adStyle;
        /**
         * The item's own position type, used by getRecordShowCountKey; nothing in this file copies
         * the bean's adPositionType into it.
         */
        private int adPositionType;
        private String adPositionTypeName;
        private String adPosName;
        private String cpAdPosId;
        private String vAdPosId;
        private String vadPosName;
        /**
         * getLabel returns this value unchanged, null included.
         */
        private String adProductID;
        private String adPositionID;
        /**
         * The first half of getStgLabel; when unset it is joined as the text "null".
         */
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String ip;
        private int maxShowCount;
        /**
         * The item's own limit, returned as a double without the truncation the bean-level
         * getEcpmLimit applies.
         */
        private double ecpmLimit;
        private int muted;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;
        private boolean presetCacheUsed;
        private int flag;
        /**
         * Starts as true, so an item counts as enabled unless a setter or a parsed value turns it
         * off.
         */
        private boolean enabled = true;
        private int priorityS;
        private int weightL;
        /**
         * Boxed so that a missing price can be told apart from zero here; getEcpmPrice then turns
         * null into 0.
         */
        private Double thirdEcpm;
        private boolean openShare;
        private int property;
        private boolean revealEcpm;
        private int shakeStatus;
        private boolean useIcon;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public double getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public boolean isUsePresetCache() {
            return usePresetCache;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public String getUseLocalStgReason() {
            return useLocalStgReason;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }

        public boolean isPresetCacheUsed() {
            return presetCacheUsed;
        }

        public void setPresetCacheUsed(boolean presetCacheUsed) {
            this.presetCacheUsed = presetCacheUsed;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public boolean isRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(boolean revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public int getShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(int shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /** The ad's price: the third-party ecpm the server handed, 0 when none. */
        public double getEcpmPrice() {
            // Unboxing a null Double would throw a NullPointerException, hence the check; callers
            // then see a missing price and an explicit 0 as the same value.
            return thirdEcpm != null ? thirdEcpm : 0d;
        }

        /** The product label of the ad (the position's product id). */
        public String getLabel() {
            return adProductID;
        }

        /** Strategy label of the item: strategy id and ad id. */
        public String getStgLabel() {
            // For stgId "s1" and adId "a9" this gives "s1_a9"; with no strategy id it gives
            // "null_a9".
            return stgId + "_" + adId;
        }

        /** Key under which the shows of this ad are counted: its ad id within its position type. */
        public String getRecordShowCountKey() {
            // For position type 3 and adId "a9" this gives "3_a9"; an unset type is 0 and gives
            // "0_a9". Items with the same type and ad id share one key, so their shows are counted
            // together.
            return adPositionType + "_" + adId;
        }
    }
}
