package com.talratra.guang.content.base.info;

/**
 * What a news feed item shows: text news, image news, a video, or an ad.
 */
public enum InfoType {
    INFO,
    IMAGE,
    VIDEO,
    Ad,
    UNKNOWN
}
