package com.talratra.guang.adcore.ad.loader;

/**
 * The ad network SDKs the ad core knows, each with the SDK version (code and name) the integration targets.
 */
public enum AdVersion {
    CSJ(5908, "5.9.0.8"),
    GDT(4575, "4.575.1445"),
    KuaiShou(3362, "3.3.62"),
    MOBVISTA(16520, "16.5.21"),
    BAIDU(9350, "9.35"),
    Sigmob(4150, "4.15.0"),
    Vloveplay(1000, "1.0.0"),
    MUSTANG(1000, "1.0.0"),
    CSJMediation(5908, "5.9.0.8"),
    TopOn(6230, "6.2.30"),
    Bingomobi(1000, "1.0.0"),
    OPPO(5300, "5.3.0"),
    VIVO(5800, "5.8.0"),
    TANX(3400, "3.4.0"),
    ZJ(2900, "2.9.0");

    private final int targetCode;
    private final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
