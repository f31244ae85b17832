package com.talratra.guang.content.base;

/**
 * What kind of content a content item or provider is.
 */
public enum ContentType {
    INFO_BAIDU,
    UNKNOWN
}
