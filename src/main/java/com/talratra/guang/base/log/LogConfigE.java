package com.talratra.guang.base.log;

/**
 * Log categories of the ad core. A log line belongs to a category when its tag contains the category's value;
 * the SDK config decides which categories are written.
 */
public enum LogConfigE {
    AD_LOAD("AD_LOAD"),
    AD_SOURCE("AD_SOURCE"),
    USER_TAG("USER_TAG"),
    HIGH_ECPM("HIGH_ECPM"),
    AD_STATIST_LOG("AD_STATIST"),
    AD_STAT_UPLOAD_TAG("AD_STAT_UPLOAD"),
    RECORD_AD_SHOW_COUNT("RECORD_AD_SHOW_COUNT"),
    NET_REQUEST("NET_REQUEST"),
    INNER_SENSORS_DATA("INNER_SENSORS_DATA"),
    WIND_CONTROL("WIND_CONTROL"),
    BEHAVIOR("BEHAVIOR"),
    PUSH("PUSH"),
    AD_LOADER_INTERCEPT("AD_LOADER_INTERCEPT"),
    AUTO_AD_LOAD("AUTO_AD_LOAD"),
    AD_CACHE_NOTIFY("AD_CACHE_NOTIFY"),
    AD_CACHE_POOL("AD_CACHE_POOL");

    private final String value;

    LogConfigE(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
