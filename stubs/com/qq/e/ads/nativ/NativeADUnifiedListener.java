// Stand-in for the GDT ad SDK's NativeADUnifiedListener: not served; answer to a self-rendered ad load.
package com.qq.e.ads.nativ;

import java.util.List;

import com.qq.e.comm.util.AdError;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
