package com.talratra.guang.adcore.ad.loader.config;

/**
 * The ids one ad network (platform) is started with: app id / key / secret, and how it bids.
 * Parsed by fastjson from the cache and the server.
 */
public class AdSourceIDConfig {

    public String platform;

    public String adId;

    public String appId;

    public String appKey;

    public String appSecret;

    public Integer bidType;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", adId=" + adId + ", appId=" + appId + ", appKey=" + appKey
                + ", bidType=" + bidType + "}";
    }
}
