// Stand-in for the Baidu ad SDK's CpuLpFontSize: not served; landing-page font sizes of the content (CPU) feed.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
