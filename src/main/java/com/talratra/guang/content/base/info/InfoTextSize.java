package com.talratra.guang.content.base.info;

/**
 * Text size of news feed items.
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
