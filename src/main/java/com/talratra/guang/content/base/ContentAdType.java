package com.talratra.guang.content.base;

/**
 * The kinds of ad shown inside content pages.
 */
public enum ContentAdType {
    FEED,
    BANNER,
    INTERSTITIAL,
    REWARD_VIDEO
}
