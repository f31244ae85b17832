// Stand-in for the GDT ad SDK's NativeUnifiedAD: not served; loading succeeds with plain self-rendered ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

/**
 * Unlike the SDK, posId and token are ignored and any load with a listener answers onADLoaded,
 * never onNoAD.
 */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        AdStandIn.remember(context);
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        if (listener == null) {
            return;
        }
        final List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new NativeUnifiedADData());
        }
        AdStandIn.post(() -> listener.onADLoaded(ads));
    }
}
