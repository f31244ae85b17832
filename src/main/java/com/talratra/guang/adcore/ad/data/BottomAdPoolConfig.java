package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The bottom ad pool: positions whose ads are kept cached as a floor, split into the pools filled after a
 * successful load ({@link #poolConfigs}) and those filled after an error ({@link #errorPoolConfigs}).
 */
public class BottomAdPoolConfig {

    public List<SuccessPositionConfigItem> poolConfigs;

    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** One pooled position: its configuration, how many ads to keep, and the ad ids it leaves out. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        public List<String> excludeIds;
        public int minCacheAdCount;
        public String errorMsg;
    }

    /** A position pooled after successful loads. */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
    }

    /** A position pooled after failed loads. */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
