// Stand-in for the GDT ad SDK's LiteAbstractAD: not served; the base of the stand-in full-screen ads with a plain
// price and no bidding traffic.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

import com.qq.e.comm.pi.IBidding;

import standin.ads.AdStandIn;

public abstract class LiteAbstractAD implements IBidding {
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public int getECPM() {
        return AdStandIn.ECPM;
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
