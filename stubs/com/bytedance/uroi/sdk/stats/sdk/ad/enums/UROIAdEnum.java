// Stand-in for the bytedance UROI statistics SDK's UROIAdEnum: not served; the ad-network names the app maps to.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }
}
