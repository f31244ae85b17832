package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * Configuration of the high-ecpm ad pool (positions whose best ads are loaded ahead and kept) and of the
 * bottom ad pool that goes with it. Parsed by fastjson from the server's answer and the cache.
 */
public class HighEcpmPositionConfigBean {

    public List<HighEcpmPositionConfigItem> poolConfigs;

    public List<HighEcpmPositionConfigItem> errorPoolConfigs;

    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;

    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** One pooled high-ecpm position: how many ads to keep, and the retry delay bounds and steps. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
    }
}
