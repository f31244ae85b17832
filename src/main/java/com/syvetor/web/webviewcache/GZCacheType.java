package com.syvetor.web.webviewcache;

/**
 * How the web cache treats a request (its ordinal is the value of the cache header).
 */
public enum GZCacheType {
    /** Cached as the server's headers say. */
    NORMAL,
    /** Always answered from the cache when one is there. */
    GZ_REVIEW_FORCE
}
